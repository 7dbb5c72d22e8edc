/*
 * Turns a dom4j XML criteria tree into HQL query fragments. The constructor hands the root element
 * to parseElementToHQL, which does four things: it reads xql-page numbers into the paging fields;
 * it splits the raw xql-sql text at its last "order " into a body and an order-by suffix; it turns
 * the nested xql-clause tree into a where expression; and it appends xql-order items to the
 * order-by. The results live in instance string fields, and getHQLWhere later joins the clause
 * text, the sql body and the order-by into one parenthesized condition. After construction,
 * addInOrderBy and addOrderBy can extend the stored order-by. The operator map is static and
 * shared by every instance, and is filled once in the static block.
 */
package com.selvelio.wsaction.type;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * <p><b>描述:</b></p>
 *         此对象启包查询对象(来自xql)
 *
 */
public class PackXQLImpl extends BasePackXQL {
    /**
     * 日志记录
     */
     protected  static Log _log = LogFactory.getLog(PackXQLImpl.class);
    /**
     * 结构分页HQL，这是对xql中page的解析
     */    
     private int pageoffset =0;
     /**
      * -1 stays as the value when xql-page has no pagesize element or its text is not an integer;
      * recordcount below follows the same rule.
      */
     private int pagesize = -1;
     private int recordcount = -1;
    /**
     * xql的table逻辑运算符的解析所用到的字段
     */
    private static Map _mapLogicExpression = null;
    /*
     * 与 xql 的 order 标签有关的标签 将结构 HQL order by 
     * <order>
     *      <item>
     *           <xql-expression poid="Start.operations" attribute="StartOperationTempID"></xql-expression>
     *           <sequence>desc</sequence>
     *      </item>
     *      <item>
     *           <xql-expression poid="" attribute="StartPartID"></xql-expression>
     *           <sequence></sequence>
     *      </item>
     * </order>
     */    
     private static final String HQL_TAG_ORDER = "order ";
     private static final String HQL_TAG_GROUP = "group";
     /**
      * The leading space makes isOrderBy look for " by" as a separate word, so a name such as
      * "nearby" alone does not count, though "nearby" after a space does.
      */
     private static final String HQL_TAG_BY = " by";
     
     private String HQLWhere = "";
     private String orderby = "";
     private String groupby = "";
     /**
      * Holds only the where text built from xql-clause, with no sql body, 1=1 or order-by;
      * getHQLWhere adds those.
      */
     private String HQLWhereOnly = "";
     private String HQLHaving = "";
     /**
      * Holds the xql-sql text with any trailing order-by cut off, since that part is moved into
      * orderby.
      */
     private String HQLSql = "";   
    //-逻辑表达式类型质检索标识

    static {
        _mapLogicExpression = new HashMap();
        _mapLogicExpression.put("EQ", "= :S");
        _mapLogicExpression.put("NOTEQ", "<> :S");
        _mapLogicExpression.put("LT", "< :S");
        _mapLogicExpression.put("LE", "<= :S");
        _mapLogicExpression.put("ISNOTNULL", "is not null :S");
        _mapLogicExpression.put("ISNULL", "is null :S");
        _mapLogicExpression.put("IN", "in :S");
        _mapLogicExpression.put("BETWEEN", "between :S and :S");
        _mapLogicExpression.put("GE", ">= :S");
        _mapLogicExpression.put("GT", "> :S");
        _mapLogicExpression.put("LIKE", "like '%:S%'");
        _mapLogicExpression.put("LLIKE", "like ':S%'");
        _mapLogicExpression.put("RLIKE", "like '%:S'");
    }

   
    //-构造函数获取xql元素对象树
    public PackXQLImpl(Element eXqlCriterionNode) {                      
        // A null element leaves every field at its default: empty strings, offset 0, size and
        // count -1.
        parseElementToHQL(eXqlCriterionNode);
   }
   /**
    * 主要等于将整个 xql 解析为HQL语句
    */
   private void parseElementToHQL(Element eXQL) {
       if(eXQL != null) {
            //-解析xql-page
            Element ePage = eXQL.element("xql-page");
            if(ePage != null) {
                parseXqlPage(ePage);
            }
            //-解析xql-sql
            Element eXqlSql = eXQL.element("xql-sql");
            String strHQLSql = "";
            if(eXqlSql != null) {
                strHQLSql = String.valueOf(eXqlSql.getData()).trim();
            }
            //- 解析其中的排序部分         
            int iIndexOrder = strHQLSql.toLowerCase().lastIndexOf(HQL_TAG_ORDER);
            String strSqlHql = "";
            String strSqlOrder = "";
            if(isOrderBy(strHQLSql)) {
                  // Example: "a.x=1 order by a.y" gives body "a.x=1 " and suffix "order by a.y",
                  // which addInOrderBy turns into " order by  a.y".
                  strSqlHql = strHQLSql.substring(0, iIndexOrder);
                  strSqlOrder = strHQLSql.substring(iIndexOrder, strHQLSql.length());        
                  addInOrderBy(strSqlOrder);
            }else {
                strSqlHql = strHQLSql;
            }            
            // The body is stored even when empty, so each construction sets HQLSql exactly once.
            setHQLSql(strSqlHql);
 
            //-解析xql-clause
            Element eXqlClause = eXQL.element("xql-clause");
            if(eXqlClause != null) {
                String strHQLWhereOnly = parseXqlClause(eXqlClause);
                setHQLWhereOnly(strHQLWhereOnly);
            }            
            //-xql-order            
            Element eXqlOrder = eXQL.element("xql-order");
            // xql-order is read after xql-sql, so sort keys from the sql text come first and these
            // are appended after a comma.
            if(eXqlOrder != null) {
               String strXqlOrder = parseXqlOrder(eXqlOrder);
               // parseXqlOrder returns "" when no item has a usable expression; skipping it here
               // matters because addInOrderBy with an empty argument would clear the order-by
               // already stored.
               if(!strXqlOrder.trim().equals("")) {
                   addInOrderBy(strXqlOrder);
               }                                      
            }             
       }
   }
      
  /**
   * 解析pageoffset_pagesize_recordcount的值
   * @param eXqlPage
   */
  private void parseXqlPage(Element eXqlPage) {      
      if(eXqlPage != null) {
         Element ePagoffset = eXqlPage.element("pageoffset");
         Element ePagesize = eXqlPage.element("pagesize");
         Element eRecordCount = eXqlPage.element("recordcount");
         // Each of the three values is optional: blank text is skipped, and a non-integer such as
         // "abc" is swallowed by the catch, so the field keeps its default.
         if(ePagoffset != null && !ePagoffset.getTextTrim().equals("")) {
             try {
               int iPageoffset = Integer.valueOf(ePagoffset.getTextTrim()).intValue();
               setPageoffset(iPageoffset);
             }catch(NumberFormatException ex) {
             }
         }
         if(ePagesize != null && !ePagesize.getTextTrim().equals("")) {
             try {
               int iPagesize = Integer.valueOf(ePagesize.getTextTrim()).intValue();
               setPagesize(iPagesize);
              }catch(NumberFormatException ex) {
             }
         }
         if(eRecordCount != null && !eRecordCount.getTextTrim().equals("")){
            try {
              int iRecordCount = Integer.valueOf(eRecordCount.getTextTrim()).intValue();
              setRecordcount(iRecordCount);
            }catch(NumberFormatException ex) {
            }
         }
      }         
  } 
  /**
    * 处理 xql-logicbehavior 的解析
    */   
  private String parseLogicBehaviorTag(Element eBehavior) {
      // The literal string "NULL" is returned for a missing element or attribute; parseXqlClause
      // treats "NULL" the same as "", which joins children with and.
      if(eBehavior == null)return "NULL";
      Attribute attrlogicBehavior = eBehavior.attribute("value");
      String strLogicValue = attrlogicBehavior == null?"NULL":attrlogicBehavior.getValue();
      return strLogicValue;
  }
  /**
   * 处理xql-expression
   * @param eExpression
   * @return
   */
  private String parseXqlExpressionTag(Element eExpression) {
       // Returns "poid.attribute" or just the attribute when poid is blank; a missing attribute
       // gives "" even if poid is set. Example: poid="Start.operations",
       // attribute="StartOperationTempID" gives "Start.operations.StartOperationTempID".
       StringBuffer strBuf = new StringBuffer(20);
       Attribute attrPoid = eExpression.attribute("poid");      
       Attribute attrPoattr = eExpression.attribute("attribute");
       String strPoid = attrPoid == null?"":attrPoid.getValue().trim();
       String strPoattr = attrPoattr == null?"":attrPoattr.getValue().trim();
       if(!strPoattr.equals("")) {
           if(!strPoid.equals(""))
           {
               strBuf.append(strPoid).append(".").append(strPoattr);
            }else {
                strBuf.append(strPoattr);
            }
       }
       return strBuf.toString().trim();
  }
  /**
   * 处理item 及其值
   * @param eItem
   * @return
   */
  private String parseItemTag(Element eItem) {
       // Exactly one of value or ref must be present; both or neither gives "", which callers
       // treat as a skipped item.
       if(eItem == null) return "";       
       Element eValue = eItem.element("value");
       Element eRef = eItem.element("ref");
       StringBuffer strBufRet = new StringBuffer(10);
       // The value text goes into the HQL verbatim after trimming, so a string literal has to
       // carry its own quotes, e.g. <value>'abc'</value>.
       if(eValue != null && eRef == null) { 
           return eValue.getTextTrim();
       }
       // A ref yields a property path instead of a literal, allowing comparisons between two
       // properties; a ref without an attribute gives "".
       if(eValue == null && eRef != null) {           
           Attribute refPoid = eRef.attribute("poid");
           Attribute refAttr = eRef.attribute("attribute");
           String strPoid = refPoid == null ? "" : refPoid.getValue();
           String strAttr = refAttr == null ? "" : refAttr.getValue();  
           if(strAttr.equals("")) return "";             
           if(strPoid.equals("")){
               return strAttr;
           }else{
               strBufRet.append(strPoid).append(".").append(strAttr);
               return strBufRet.toString().trim();               
            }           
       }              
       return "";
  }
  /**
    * 将xql-expression 转变为HQL的Where表达式
    * @param eXqlExpression xql-expression对象
    */   
   private String parseXqlClauseExpression(Element eXqlExpression){
       // A null element is accepted because the NOT branch of parseXqlClause may pass null when
       // the clause has no xql-expression.
       if(eXqlExpression == null) return "";       
       String strXqlExpression = parseXqlExpressionTag(eXqlExpression);
       if(strXqlExpression.trim().equals(""))return "";
       Element eLogicExpression = eXqlExpression.element("logicexpression");
       Attribute attrExpValue = eLogicExpression == null ? null : eLogicExpression.attribute("value");
       String strAttrValue = attrExpValue == null ? "" : attrExpValue.getValue().trim();
       // Both a missing operator and a name absent from the map become EQ, so a typo yields an
       // equality test rather than an error.
       if(strAttrValue.equals("") || _mapLogicExpression.get(strAttrValue.toUpperCase()) == null) {
          strAttrValue = "EQ";
       }
       StringBuffer strBufRet = new StringBuffer(80);
       // The single-value operators read only the first item; any later items are ignored.
       Iterator iterItem = eXqlExpression.elementIterator("item");
       if(strAttrValue.equalsIgnoreCase("EQ")) {
           if(iterItem != null && iterItem.hasNext()) {
               Element eItem = (Element)iterItem.next();
               String strItem = parseItemTag(eItem);
               if(strItem.equals("")) return "";
               // Example: expression "Start.StartPartID" with item value 5 gives
               // "(Start.StartPartID=5)".
               strBufRet.append("(").append(strXqlExpression).append("=").append(strItem).append(")");
               return strBufRet.toString();               
           }else {
               return "";
           }          
       }else if(strAttrValue.equalsIgnoreCase("NOTEQ")) {
         if(iterItem != null && iterItem.hasNext()) {
             Element eItem = (Element)iterItem.next();
             String strItem = parseItemTag(eItem);
             if(strItem.equals("")) return "";
              strBufRet.append("(").append(strXqlExpression).append("<>").append(strItem).append(")");
              return strBufRet.toString();
            }else {
              return "";
          }         
       }else if(strAttrValue.equalsIgnoreCase("LT")) {
         if(iterItem != null && iterItem.hasNext()) {
             Element eItem = (Element)iterItem.next();
             String strItem = parseItemTag(eItem);
             if(strItem.equals("")) return "";
             strBufRet.append("(").append(strXqlExpression).append("<").append(strItem).append(")");
             return strBufRet.toString();
           }else {
             return "";
         }          
       }else if(strAttrValue.equalsIgnoreCase("LE")) {
          if(iterItem != null && iterItem.hasNext()) {
              Element eItem = (Element)iterItem.next();
              String strItem = parseItemTag(eItem);
              if(strItem.equals("")) return "";
              strBufRet.append("(").append(strXqlExpression).append("<=").append(strItem).append(")");
              return strBufRet.toString();
            }else {
              return "";
          }           
       }else if(strAttrValue.equalsIgnoreCase("ISNOTNULL")) {
           // ISNOTNULL and ISNULL read no items, so their item children are never parsed.
           strBufRet.append("(").append(strXqlExpression).append(" is not null ").append(")");
          return strBufRet.toString();
       }else if(strAttrValue.equalsIgnoreCase("ISNULL")) {
          strBufRet.append("(").append(strXqlExpression).append(" is null ").append(")");
          return strBufRet.toString();
       }else if(strAttrValue.equalsIgnoreCase("IN")) {
          if(iterItem != null && iterItem.hasNext()) {
              // Non-empty items are joined with commas, skipping empty ones without leaving a
              // stray comma. Example: values 1 and 2 on a.b give "(a.b in (1,2))".
              StringBuffer strBufItem = new StringBuffer(30);
              boolean bFirst = true;
              while(iterItem.hasNext()){
                Element eItem = (Element)iterItem.next();
                String strIter = parseItemTag(eItem);
                if(strIter.equals("")) continue;
                if(bFirst){
                   strBufItem.append(strIter);
                   bFirst = false;
                }else {
                  strBufItem.append(",").append(strIter);
                }                 
              }
              strBufRet.append("(").append(strXqlExpression).append(" in (").append(strBufItem.toString()).append(")").append(")");
              return strBufRet.toString();              
          }else {
           return "";
          }       
       }else if(strAttrValue.equalsIgnoreCase("BETWEEN")) {
          if(iterItem != null && iterItem.hasNext()) {
             StringBuffer strBufIter = new StringBuffer();
             // i counts non-empty items: the first becomes the lower bound, the second the upper,
             // and later ones only raise i. Example: values 1 and 9 on a.b give "(a.b between 1
             // and 9)"; fewer than two usable items give "".
             int i = 0;
             while(iterItem.hasNext()){
                 Element eItem = (Element)iterItem.next();
                 String strItem = parseItemTag(eItem);
                 if(strItem.equals("")) continue;
                 if(i == 0) {
                     strBufIter.append(" between ").append(strItem);  
                  }                
                 else if(i == 1) {
                    strBufIter.append(" and ").append(strItem);
                  }                 
                 i++;
            }
            if(i >= 2) {
                strBufRet.append("(").append(strXqlExpression).append(strBufIter.toString()).append(")");
               return strBufRet.toString();  
            }               
           return "";
           }else {
              return "";
          }  
       }else if(strAttrValue.equalsIgnoreCase("GE")) {
           if(iterItem != null && iterItem.hasNext()) {
               Element eItem = (Element)iterItem.next();
               String strItem = parseItemTag(eItem);
               if(strItem.equals("")) return "";
               strBufRet.append("(").append(strXqlExpression).append(">=").append(strItem).append(")");
               return strBufRet.toString(); 
           }else {
              return "";
          } 
       }else if(strAttrValue.equalsIgnoreCase("GT")) {
           if(iterItem != null && iterItem.hasNext()) {
               Element eItem = (Element)iterItem.next();
               String strItem = parseItemTag(eItem);
               if(strItem.equals("")) return "";
                strBufRet.append("(").append(strXqlExpression).append(">").append(strItem).append(")");
               return strBufRet.toString();  
           }else {
              return "";
          } 
       }else if(strAttrValue.equalsIgnoreCase("LIKE") || strAttrValue.equalsIgnoreCase("LLIKE")
               || strAttrValue.equalsIgnoreCase("RLIKE")) {
           if(iterItem != null && iterItem.hasNext())
           {
               Element eItem = (Element)iterItem.next();
               String strItem = parseItemTag(eItem);
               if(strItem.equals("")) return "";               
               // One leading and one trailing quote are removed, because the patterns below add
               // their own quotes around the text.
               if(strItem.startsWith("'")) {
                   strItem = strItem.substring(1);
               }
               if(strItem.endsWith("'")) {
                 strItem = strItem.substring(0, strItem.length()-1);
               }
               if(!strAttrValue.equalsIgnoreCase("LIKE")) {
                   //-LLIKE、RLIKE按模板 like ':S%' 或 like '%:S' 组成条件
                   String strLike = String.valueOf(_mapLogicExpression.get(strAttrValue.toUpperCase())).replace(":S", strItem);
                   strBufRet.append("(").append(strXqlExpression).append(" ").append(strLike).append(")");
               }else if(strItem.indexOf("%") > -1 || strItem.indexOf("_") > -1) 
               {
                   strBufRet.append("(").append(strXqlExpression).append(" like '").append(strItem).append("')");
               }else {
                 strBufRet.append("(").append(strXqlExpression).append(" like '%").append(strItem).append("%')");
               }
               return strBufRet.toString();  
           }else {
              return "";
          } 
       }
       // Every map key has a branch above, so this empty result is reached only for a key that has
       // no branch.
       return strBufRet.toString();
   }

    /**
     * 将clause转变为HQL的where表达式
     *
     * @param eXqlClause xql-clause对象
     * @return 返回HQL的查询语句or字符串
     */
    private String parseXqlClause(Element eXqlClause) {      
        // Builds the where text by recursing through nested xql-clause elements. Direct
        // xql-expression children are always emitted before sub-clauses, whatever their order in
        // the XML.
        if(eXqlClause == null) return "";
        StringBuffer strBufClause = new StringBuffer();
        //解析logicbehavior
        String strLogicbehavior = "";
        Element eLogicbehavior = eXqlClause.element("logicbehavior");
        if(eLogicbehavior != null) {
            strLogicbehavior = parseLogicBehaviorTag(eLogicbehavior);
        }
       //-解析xql-expression
       Iterator iterXqlExpression = eXqlClause.elementIterator("xql-expression");
       //-解析下面的xql-clause
       Iterator iterSubXqlClause = eXqlClause.elementIterator("xql-clause");
       if(iterSubXqlClause == null && iterXqlExpression == null) return "";
       // i counts the parts emitted so far, so " and " or " or " goes only between non-empty parts
       // and never before the first.
       int i = 0;
       if("AND".equalsIgnoreCase(strLogicbehavior)) { 
          while(iterXqlExpression.hasNext())
          {
             Element eXqlExpression = (Element)iterXqlExpression.next();
             String strExpression = parseXqlClauseExpression(eXqlExpression);
             if(strExpression.equals("")) continue;
             if(i != 0) {               
                strBufClause.append(" and ");
             }
             // Each part gets another pair of parentheses around its own. Example: a=1 and b=2
             // give "((a=1))  and ((b=2)) ".
             strBufClause.append("(").append(strExpression).append(") ");
             i++;
          }
          while(iterSubXqlClause.hasNext())
          {
             Element eSubXqlClause = (Element)iterSubXqlClause.next();
             String strSubXqlCluase = parseXqlClause(eSubXqlClause); //-递归调用下面的clause
             if(strSubXqlCluase.equals("")) continue;
             if(i != 0) {               
               strBufClause.append(" and ");
             }
             strBufClause.append("(").append(strSubXqlCluase).append(") ");
             i++;
          }
          return strBufClause.toString();          
       } else if("OR".equalsIgnoreCase(strLogicbehavior)) {                
          while(iterXqlExpression.hasNext())
          {
             Element eXqlExpression = (Element)iterXqlExpression.next();
             String strExpression = parseXqlClauseExpression(eXqlExpression);
             if(strExpression.equals("")) continue;
             if(i != 0) {
               strBufClause.append(" or ");
             }
             strBufClause.append("(").append(strExpression).append(") ");
             i++;
          }
          while(iterSubXqlClause.hasNext())
          {
             Element eSubXqlClause = (Element)iterSubXqlClause.next();
             String strSubXqlCluase = parseXqlClause(eSubXqlClause);   //-递归调用下面的clause
             if(strSubXqlCluase.equals("")) continue;
             if(i != 0) {
               strBufClause.append(" or ");
             }
             strBufClause.append("(").append(strSubXqlCluase).append(") ");
             i++;
          }         
          return strBufClause.toString(); 
      }else if("NOT".equalsIgnoreCase(strLogicbehavior)) {
         //-只能选择不等于一个 xql-expression 或 xql-clause
         if(iterXqlExpression.hasNext() || iterSubXqlClause.hasNext()) {
            // NOT negates a single part: the first xql-expression if it yields text, or else the
            // first sub-clause that yields text. Other children are ignored, and if none yields
            // text the empty buffer is returned at the end.
            Element eXqlExpression = iterXqlExpression.hasNext() ? (Element)iterXqlExpression.next() : null;
            String strExpression = parseXqlClauseExpression(eXqlExpression);
            if(strExpression.equals("")) {
                //- 直接到后边带sub
                 while (iterSubXqlClause.hasNext()) 
                 {
                     Element eSubXqlClause = (Element) iterSubXqlClause.next();
                     String strSubXqlCluase = parseXqlClause(eSubXqlClause);

                     if (!strSubXqlCluase.equals("")) {
                         strBufClause.append(" (not ").append(
                                 "(").append(strSubXqlCluase).
                                 append("))");
                         return strBufClause.toString();
                     }                     
                 }                 
            }else {
               // Example: an expression "(a=1)" gives " (not ((a=1)))".
               strBufClause.append(" (not ").append("(").append(strExpression).append("))");
               return strBufClause.toString();
            }            
         }else {
           return "";
         }         
      }                   
      else if("NULL".equalsIgnoreCase(strLogicbehavior) || strLogicbehavior.equals("")) {
           while (iterXqlExpression.hasNext()) 
           {
              Element eXqlExpression = (Element) iterXqlExpression.next();
              String strExpression = parseXqlClauseExpression(eXqlExpression);
              if (strExpression.equals("")) continue;
              strBufClause.append(strBufClause.length() == 0 ? "" : " and ").append("(").append(strExpression).append(") ");
           }
          while (iterSubXqlClause.hasNext()) 
          {
           Element eSubXqlClause = (Element) iterSubXqlClause.next();
           String strSubXqlCluase = parseXqlClause(eSubXqlClause); //-递归调用
           if (strSubXqlCluase.equals("")) continue;          
           strBufClause.append(strBufClause.length() == 0 ? "" : " and ").append("(").append(strSubXqlCluase).append(") ");
           }
           return strBufClause.toString();
      }
      // Any other behavior value, such as "XOR", ignores all children and returns "".
      return strBufClause.toString();
    }
    /**
     * 处理xql-order的解析
     * @param eXqlOrder 一个与xql-order有关的节点
     * 将xql-order的物理含义转为HQL的排序字符串后缀
     */
    //by Start.operations.StartOperationTempID desc,Start.StartPartID
    private String parseXqlOrder(Element eXqlOrder) {
        // Example from the order tag: two items give " order by
        // Start.operations.StartOperationTempID desc ,StartPartID  ". Keys are comma-joined, and
        // each sequence text is appended as written after its key.
        StringBuffer strBufRet = new StringBuffer();  
        StringBuffer strBufOrder = new StringBuffer();
        if(eXqlOrder != null) {
            Iterator iterItem = eXqlOrder.elementIterator("item");
            if(iterItem != null) {
                int iItem = 0;
                while(iterItem.hasNext())
                {
                    Element eItem = (Element)iterItem.next();
                    if(eItem != null) {
                        Element eExpression = eItem.element("xql-expression");
                        Element eSequence = eItem.element("sequence");
                        if(eExpression != null){
                            String strExpression = parseXqlExpressionTag(eExpression).trim();
                            if(!strExpression.equals("")) {
                                // iItem counts only non-empty keys, so the comma never precedes
                                // the first key.
                                if(iItem != 0) 
                                {
                                   strBufOrder.append(",");
                                }
                                strBufOrder.append(strExpression);
                                iItem ++;                            
                            }
                                                       
                            if(eSequence != null) {
                                strBufOrder.append(" ").append(eSequence.getTextTrim()).append(" ");
                            }
                        }
                      }
                }
            }
         }
        // Only a non-blank key list gets the " order by " prefix, so an order tag with no usable
        // items yields "".
        if(!strBufOrder.toString().trim().equals("")) {
          strBufRet.append(" order by ").append(strBufOrder.toString());
        }                  
        return strBufRet.toString();
    }
    //-Orderby的处理
    private boolean isOrderBy(String str) {
        // The two words are tested separately, not as an adjacent phrase, so they can appear
        // anywhere and in any order; a null string gives false.
        return (str != null && 
                str.toLowerCase().indexOf(HQL_TAG_ORDER) > -1 && 
                str.toLowerCase().indexOf(HQL_TAG_BY) > -1);
    }
    /**
     * Removes everything up to and including the first " by". Example: "order by a.y desc" becomes
     * " a.y desc"; input without both words is only trimmed.
     */
    private String stripOrderBy(String str) {
       str = str == null?"":str.trim();
       if(isOrderBy(str))
       {
          int i =  str.toLowerCase().trim().indexOf(HQL_TAG_BY);
          str = str.substring(i + HQL_TAG_BY.length(), str.length());
       }
       return str;
    }
   
    /**
       * 如果xqlOrderBy的HQL排序字符串是包括order + by + xxx
       * strOrderBy就不要包括order + by
       * @param strOrderBy
       */
 public void addInOrderBy(String strOrderBy)
     {             
        // Accepts keys with or without a leading "order by". With an existing order-by it appends
        // after a comma; otherwise it starts a new " order by " clause. Example: with "" stored,
        // "a.y" becomes " order by a.y"; then adding "b.z" gives " order by a.y,b.z".
        StringBuffer strBufOrder = new StringBuffer();              
        strOrderBy = strOrderBy == null?"":strOrderBy.trim();
        //-Return whether /this string /is /empty ie whether its /length/0
         boolean bEmpty = strOrderBy.equals("");         
        if(!bEmpty) {           
           if(isOrderBy(strOrderBy)) {
               strOrderBy = stripOrderBy(strOrderBy);
           }
           if(isOrderBy(getOrderby())) {
              strBufOrder.append(getOrderby()).append(",").append(strOrderBy);
           }
           else {
             strBufOrder.append(" order by ").append(strOrderBy);
           }
        }
     
        // A null or blank argument leaves the buffer empty, so this call replaces any stored
        // order-by with "".
        setOrderby(strBufOrder.toString());
     }
     /**
      * Unlike addInOrderBy, this appends only when an order-by is already stored; with none
      * stored, or with a blank argument, it changes nothing.
      */
     public void addOrderBy(String strOrderBy)
    {
         strOrderBy = strOrderBy == null?"":strOrderBy.trim();
         boolean bEmpty = strOrderBy.equals("");         
        if(!bEmpty && isOrderBy(getOrderby()))
        {           
          if(isOrderBy(strOrderBy))
          {
             strOrderBy = stripOrderBy(strOrderBy);  
           }
           StringBuffer strBufOrder = new StringBuffer();
           strBufOrder.append(getOrderby()).append(",").append(strOrderBy);
           setOrderby(strBufOrder.toString());          
       }
      
   }
     public int getPageoffset() {
         return pageoffset;
     }

     public void setPageoffset(int pageoffset) {
         this.pageoffset = pageoffset;
     }

     public int getPagesize() {
         return pagesize;
     }

     public void setPagesize(int pagesize) {
         this.pagesize = pagesize;
     }

     /**
      * Examples, with C as the clause text and S as the sql body: both present gives " ((C)  and
      * (S) and 1=1 )  " plus the order-by; only C gives " (C  and 1=1 )  "; only S gives " (  S
      * and 1=1 )  "; neither gives " (  1=1 )  ".
      */
     public String getHQLWhere() {
         StringBuffer strBufHQL = new StringBuffer();
         String strHQLWhereOnly = getHQLWhereOnly().trim();
         String strHQLSql = getHQLSql().trim();
         String strOrderBy = getOrderby().trim();
         //-xql-clause与xql-sql都有时各加括号后再用and连接，其中的or不会改变条件的优先级
         strBufHQL.append(" (").append(strHQLSql.equals("") || strHQLWhereOnly.equals("") ? strHQLWhereOnly : "(" + strHQLWhereOnly + ")").append(" ");
        if(!strHQLSql.equals("")) {
            if(!strHQLWhereOnly.equals(""))
                 strBufHQL.append(" and (").append(strHQLSql).append(")");
            else 
                strBufHQL.append(" ").append(strHQLSql);  
        }        
        // A buffer that trims to just "(" means both parts were empty, so 1=1 is added without
        // "and". This keeps the parentheses from ever holding an empty condition.
        if(!strBufHQL.toString().trim().equals("(")) 
        {
            strBufHQL.append(" and 1=1 ");
        }else 
        {
            strBufHQL.append(" 1=1 ");
        }
        strBufHQL.append(") ");  
        // The order-by goes after the closing parenthesis, so this result can follow a "where"
        // keyword directly.
        strBufHQL.append(" ").append(strOrderBy).append(" ");
        return strBufHQL.toString();       
     }

     public void setHQLWhere(String HQLWhere) {
         this.HQLWhere = HQLWhere;
     }

     public int getRecordcount() {
         return recordcount;
     }

     public void setRecordcount(int recordcount) {
         this.recordcount = recordcount;
     }

     /**
      * Returns either "" or text that begins with " order by ", as built by addInOrderBy,
      * addOrderBy or a subclass through setOrderby.
      */
     public String getOrderby() {
         return orderby;
     }

     protected void setOrderby(String strOrderby) {
         this.orderby = strOrderby;
     }

     public String getGroupby() {
         return groupby;
     }

     protected void setGroupby(String groupby) {
         this.groupby = groupby;
     }

     public String getHQLWhereOnly() {
         return HQLWhereOnly;
     }

     protected void setHQLWhereOnly(String HQLWhereOnly) {
         this.HQLWhereOnly = HQLWhereOnly;
     }

     public String getHQLHaving() {
         return HQLHaving;
     }

     protected void setHQLHaving(String HQLHaving) {
         this.HQLHaving = HQLHaving;
     }

     protected String getHQLSql() {
         return HQLSql;
     }

     public void setHQLSql(String HQLSql) {
         this.HQLSql = HQLSql;
     }
}
