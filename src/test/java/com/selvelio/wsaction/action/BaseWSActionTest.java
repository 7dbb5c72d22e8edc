/*
 * Checks the packet helpers of an action. Each test loads a request packet with code Probe, runs
 * DefaultWsAction.execute on it, then calls read and write helpers and inspects the packet
 * serialised back to XML. The tests cover variable reading, translating an xql-criterion into an
 * HQL where clause, reading record-set deltas, and writing record sets from beans, maps, lists,
 * pages and a bare class. They also cover saving packets to files and finding the logged-in user.
 */
package com.selvelio.wsaction.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvelio.wsaction.WSLoginProxy;
import com.selvelio.wsaction.type.PackXQL;
import com.selvelio.wsaction.type.PacketUtil;
import com.selvelio.wsaction.type.TPacket;
import com.selvelio.wsaction.vo.CdsVO;
import com.selvelio.wsaction.vo.VoQueryResult;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

/**
 * The packet helpers that actions call, on a DefaultWsAction after execute has given it its packet.
 */
public class BaseWSActionTest {

    /**
     * Packet of the latest run, read back by responseRs.
     */
    private TPacket _packet;

    private DefaultWsAction run(String authinfo, String vardata, String rsdata) {
        _packet = PacketUtil.getPacket();
        // vardata and rsdata are pasted in raw, so each must be a well-formed fragment or empty.
        _packet.loadFromXml("<packet><packhead><ver>1.00</ver></packhead><control><action>request</action>"
                + "<code>Probe</code><authinfo>" + authinfo + "</authinfo></control><data><vardata>" + vardata
                + "</vardata><rsdata>" + rsdata + "</rsdata></data></packet>");
        DefaultWsAction action = new DefaultWsAction();
        // After execute, the helpers read from and write to this packet, and the response carries
        // the code Probe000.
        action.execute(_packet);
        return action;
    }

    /** The data set of the named rs in the response. */
    private Element responseRs(String name) throws Exception {
        // Serialises the whole response and picks the rs whose name attribute matches, or null
        // when none does.
        Element eRsdata = DocumentHelper.parseText(_packet.saveToXml()).getRootElement().element("data").element("rsdata");
        for (Object o : eRsdata.elements("rs")) {
            if (name.equals(((Element) o).attributeValue("name"))) {
                return (Element) o;
            }
        }
        return null;
    }

    private static List rows(Element eRs) throws Exception {
        // The rs text is itself an XML data packet, and its ROW elements are the rows.
        return DocumentHelper.parseText(eRs.getText()).getRootElement().element("ROWDATA").elements("ROW");
    }

    private static String xqlExpression(String attr, String op, String value) {
        // The item holding a value is left out when value is null, since ISNULL needs none.
        return "<xql-expression poid=\"t\" attribute=\"" + attr + "\"><logicexpression value=\"" + op + "\"/>"
                + (value == null ? "" : "<item><value>" + value + "</value></item>") + "</xql-expression>";
    }

    @Test
    public void testReadsVarData() {
        DefaultWsAction action = run("a", "<Xm>张三 </Xm><Dw><Dm>01</Dm></Dw>", "");
        // The string reader keeps the trailing space and gives null for a missing name.
        assertEquals("张三 ", action.readFromVarDataAsStr("Xm"));
        assertNull(action.readFromVarDataAsStr("Missing"));
        assertEquals("01", action.readFromVarDataAsElement("Dw").elementText("Dm"));
        // The VarVO view gives the same value without the trailing space.
        assertEquals("张三", action.readFromVarDataAsVarVO().getVarValue("Xm"));
    }

    @Test
    public void testReadsXqlCriterion() {
        // The criterion has page offset 40, size 20 and total 95, plus an xql-sql condition with
        // its own order by. A top AND clause holds LIKE and EQ, a nested OR of GE and IN, and a
        // nested NOT of ISNULL, followed by ordering on xm ascending.
        String criterion = "<Q><xql-criterion><xql-page><pageoffset>40</pageoffset><pagesize>20</pagesize>"
                + "<recordcount>95</recordcount></xql-page><xql-sql>t.zt='1' order by t.id desc</xql-sql>"
                + "<xql-clause><logicbehavior value=\"AND\"/>" + xqlExpression("xm", "LIKE", "'张'")
                + xqlExpression("xb", "EQ", "'1'")
                + "<xql-clause><logicbehavior value=\"OR\"/>" + xqlExpression("dw", "GE", "10")
                + xqlExpression("dw", "IN", "1") + "</xql-clause>"
                + "<xql-clause><logicbehavior value=\"NOT\"/>" + xqlExpression("zt", "ISNULL", null) + "</xql-clause>"
                + "</xql-clause><xql-order><item><xql-expression poid=\"t\" attribute=\"xm\"/><sequence>asc</sequence>"
                + "</item></xql-order></xql-criterion></Q>";
        PackXQL xql = run("a", criterion, "").readFromVarDataAsXQL("Q");
        assertEquals(40, xql.getPageoffset());
        assertEquals(20, xql.getPagesize());
        assertEquals(95, xql.getRecordcount());
        // Each attribute gets the poid prefix t., and LIKE wraps the value in % on both sides. The
        // clause, the xql-sql condition and 1=1 are joined with and, and the xql-sql order by
        // precedes the xql-order items. Runs of spaces are collapsed first, so only the token
        // order is compared.
        assertEquals("((((t.xm like '%张%')) and ((t.xb='1')) and (((t.dw>=10)) or ((t.dw in (1))) ) and "
                + "( (not ((t.zt is null ))))) and (t.zt='1') and 1=1 ) order by t.id desc, t.xm asc",
                xql.getHQLWhere().trim().replaceAll(" +", " "));
        // Having no criterion under the name gives null.
        assertNull(run("a", "", "").readFromVarDataAsXQL("Q"));
    }

    @Test
    public void testLeftAndRightLike() {
        String criterion = "<xql-criterion><xql-clause><logicbehavior value=\"AND\"/>"
                + xqlExpression("xm", "LLIKE", "'张'") + xqlExpression("dz", "RLIKE", "'路'") + "</xql-clause></xql-criterion>";
        // LLIKE puts the % after the value and RLIKE before it; an empty name reads the criterion
        // straight from vardata.
        assertEquals("(((t.xm like '张%')) and ((t.dz like '%路')) and 1=1 )",
                run("a", criterion, "").readFromVarDataAsXQL("").getHQLWhere().trim().replaceAll(" +", " "));
    }

    private String where(String clause, String sql) {
        // Reads a criterion made of one clause and an optional xql-sql condition, then collapses
        // runs of spaces.
        return run("a", "<xql-criterion>" + clause + (sql == null ? "" : "<xql-sql>" + sql + "</xql-sql>")
                + "</xql-criterion>", "").readFromVarDataAsXQL("").getHQLWhere().trim().replaceAll(" +", " ");
    }

    @Test
    public void testXqlClausesKeepTheirLogic() {
        // a top-level OR keeps the xql-sql condition on every alternative
        assertEquals("((((t.xm='1')) or ((t.xb='2'))) and (t.zt='1') and 1=1 )", where("<xql-clause><logicbehavior value=\"OR\"/>"
                + xqlExpression("xm", "EQ", "'1'") + xqlExpression("xb", "EQ", "'2'") + "</xql-clause>", "t.zt='1'"));
        // no logicbehavior: the conditions are joined with and; no logicexpression: EQ
        assertEquals("(((t.xm='1')) and ((t.xb='2')) and 1=1 )", where("<xql-clause>" + xqlExpression("xm", "EQ", "'1'")
                + "<xql-expression poid=\"t\" attribute=\"xb\"><item><value>'2'</value></item></xql-expression></xql-clause>", null));
        // NOT over a sub-clause alone
        assertEquals("((not (((t.xm='1')) )) and 1=1 )", where("<xql-clause><logicbehavior value=\"NOT\"/><xql-clause>"
                + "<logicbehavior value=\"AND\"/>" + xqlExpression("xm", "EQ", "'1'") + "</xql-clause></xql-clause>", null));
    }

    @Test
    public void testRowCapComesFromTheServiceHelper() throws Exception {
        DefaultWsAction action = run("a", "", "");
        // The set has 1001 identical one-field rows, one more than the cap. The response keeps
        // 1000 rows, while recordcount stays the 1001 passed in.
        Object[] many = new Object[1001];
        Arrays.fill(many, Collections.singletonMap("dm", "01"));
        action.writeToRsData("Many", new Long(1001), many, null);
        assertEquals(1000, rows(responseRs("Many")).size());
        assertEquals("1001", responseRs("Many").attributeValue("recordcount"));
    }

    @Test
    public void testReadsRecordSetDelta() {
        String rs = "<rs name=\"Delta\"><![CDATA[<DATAPACKET><ROWDATA><ROW Id=\"1\"/><ROW RowState=\"4\" id=\"2\"/>"
                + "<ROW RowState=\"1\" a=\"1\" b=\"2\"/><ROW a=\"1\" b=\"3\" c=\"\"/></ROWDATA></DATAPACKET>]]></rs>";
        // Asking for delta finds the rs named Delta, so the name lookup ignores case.
        CdsVO[] vos = run("a", "", rs).readFromRsDataAsArrayVO("delta");
        // The four rows give three value objects: a RowState 1 row followed by one without a state
        // merge into one object with state 8. The first of the pair supplies the old values and
        // the second the new ones.
        assertEquals(3, vos.length);
        assertEquals(1, vos[0].getRowstate());
        // Attribute names come back lower-cased, and a row without RowState on its own counts as
        // state 1.
        assertEquals(Collections.singletonMap("id", "1"), vos[0].getNewmap());
        assertEquals(4, vos[1].getRowstate());
        assertEquals(Collections.singletonMap("id", "2"), vos[1].getNewmap());
        assertNull(vos[1].getOldmap());
        assertEquals(8, vos[2].getRowstate());
        assertEquals("{a=1, b=2}", vos[2].getOldmap().toString());
        // The new map keeps only b, because a equals its old value and the empty c is left out.
        assertEquals(Collections.singletonMap("b", "3"), vos[2].getNewmap());
        // With no such rs the reader gives null, not an empty array.
        assertNull(run("a", "", "").readFromRsDataAsArrayVO("Delta"));
    }

    /** A row bean with a public no-argument constructor. */
    public static class VoDw {
        /**
         * Has a default value and only a getter, yet it is still written as a row attribute.
         */
        private String dm = "01";
        private String mc;

        public String getDm() {
            return dm;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }

    @Test
    public void testWritesRecordSets() throws Exception {
        DefaultWsAction action = run("a", "", "");
        VoDw bean = new VoDw();
        bean.setMc("东城");
        Map row = new HashMap();
        row.put("dm", "02");
        // A single bean, an array of maps, a list of maps, a VoQueryResult page and an empty set
        // built from a class alone are written in turn.
        action.writeToRsData("FromBean", bean);
        action.writeToRsData("FromMaps", new Object[] {row, row});
        action.writeToRsData("FromList", Collections.singletonList(row));
        VoQueryResult page = new VoQueryResult();
        page.setRecordcount(57);
        page.setVotype(VoDw.class);
        page.setPagelist(Collections.singletonList(bean));
        action.writeToRsData("Page", page);
        action.writeToRsDataEmpty("Empty", VoDw.class);

        Element eRow = (Element) rows(responseRs("FromBean")).get(0);
        assertEquals("01", eRow.attributeValue("dm"));
        assertEquals("东城", eRow.attributeValue("mc"));
        // The class property that getClass exposes is not written as a field.
        assertNull(eRow.attributeValue("class"));
        assertEquals(2, rows(responseRs("FromMaps")).size());
        assertEquals(1, rows(responseRs("FromList")).size());
        // A page reports the total it carries, 57, rather than its one row.
        assertEquals("57", responseRs("Page").attributeValue("recordcount"));

        Element eEmpty = responseRs("Empty");
        assertEquals("0", eEmpty.attributeValue("recordcount"));
        Document cds = DocumentHelper.parseText(eEmpty.getText());
        assertTrue(cds.getRootElement().element("ROWDATA").elements().isEmpty());
        List fields = cds.getRootElement().element("METADATA").element("FIELDS").elements("FIELD");
        // An empty set still describes its fields from the class's two properties, the first being
        // a string.uni of width 200.
        assertEquals(2, fields.size());
        Element eField = (Element) fields.get(0);
        assertEquals("string.uni", eField.attributeValue("fieldtype"));
        assertEquals("200", eField.attributeValue("WIDTH"));
    }

    @Test
    public void testSavesRequestAndResponsePackets() throws Exception {
        DefaultWsAction action = run("a", "<In>req</In>", "");
        action.writeToVarData("Out", "resp");
        File dir = Files.createTempDirectory("packets").toFile();
        // The sub directory does not exist beforehand, so saving must create it.
        File req = new File(dir, "sub/req.xml");
        File resp = new File(dir, "resp.xml");
        action.saveReqPacket(req.getPath());
        action.saveRespPacket(resp.getPath());
        // Both files are read back as GBK; the response shows the success code and the written
        // variable inside CDATA.
        String strReq = new String(Files.readAllBytes(req.toPath()), "GBK");
        assertTrue(strReq, strReq.contains("<In>req</In>"));
        String strResp = new String(Files.readAllBytes(resp.toPath()), "GBK");
        assertTrue(strResp, strResp.contains("<code>Probe000</code>") && strResp.contains("<Out><![CDATA[resp]]></Out>"));
    }

    @Test
    public void testReadsTheLoggedInUser() throws Exception {
        // A real login is done so that the action can find the user's token in the session manager
        // through the packet's authinfo.
        String auth = new WSLoginProxy().login("zhangsan", "pwd", "127.0.0.1");
        DefaultWsAction action = run(auth, "", "");
        assertEquals(auth, action.getAuthInfo());
        assertEquals("zhangsan", action.getUserInfo().getYhdlm());
        assertEquals(auth, action.getUserInfo().getAuthinfo());
    }
}
