/*
 * At startup, creates a logs directory, sets up logging, then loads the stored session list from
 * the auth service into WSSessionMgr and logs when that finished. doGet and doPost write the same
 * small HTML page naming the request method, and doPut and doDelete do nothing. destroy logs the
 * time of shutdown.
 */
package com.selvelio.wsaction.servlet;

import com.selvelio.wsaction.common.FileUtils;
import com.selvelio.wsaction.common.StringUtils;
import com.selvelio.wsaction.service.AuthServiceProxy;
import com.selvelio.wsaction.session.httpsession.WSSessionMgr;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WsActionCodeServlet extends HttpServlet {
    /**
     * Static and shared by all instances; init assigns it only after the logs directory step.
     */
    protected static Log _log = null;
    private static final String CONTENT_TYPE = "text/html; charset=GBK";
    /**
     * Timestamp text in yyyy-MM-dd HH:mm:ss form, first set at class load and refreshed before
     * each log message that shows it.
     */
    private static String NOW = StringUtils.formatDateBy(new Date(),
            "yyyy-MM-dd HH:mm:ss");

    public void init() throws ServletException {
        //自定义文件目录
        try {
            // The relative path resolves against the process working directory; an existing
            // directory or any other failure lands in the catch, and init goes on.
            FileUtils.makehome("./logs"); //建立日志存放的目录
        } catch (Exception ex) { //目录已经创建或其它创建错误
            String msg = (new StringBuffer()).append(
                    "创建日志存放的目录logs发生异常").append(ex.
                    toString()).
                    toString();
            // 日志尚未初始化时输出到标准错误
            if (_log != null) {
                // Non-null here only when an earlier init of this class has already assigned the
                // static logger.
                _log.error(msg);
            } else {
                System.err.println(msg);
            }
        }

        _log = LogFactory.getLog(WsActionCodeServlet.class);
        try {
            // Any exception from loading is printed and swallowed, so init still returns normally.
            loadAppCodeParam();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadAppCodeParam() {
        _log.info("开始加载系统参数、代码");
        // The list is handed to WSSessionMgr as returned; with BaseAuthService's default method it
        // is null.
        List slist = AuthServiceProxy.getInstance().getAllSessionMemoryFromDB();
        WSSessionMgr.getInstance().loadSessionsFromDb(slist);
        NOW = StringUtils.formatDateBy(new Date(),
                "yyyy-MM-dd HH:mm:ss");
        //将服务器端所有数据装入
        StringBuffer strBufLog = new StringBuffer(100);
        strBufLog.append("(").append("时间：").append(NOW).
                append(")");
        strBufLog.append("系统控制参数、码表全局代码加载完成。");
        _log.info(strBufLog.toString());
    }

    public void service(HttpServletRequest req, HttpServletResponse resp) throws
            ServletException, IOException {
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws
            ServletException, IOException {
        response.setContentType(CONTENT_TYPE);
        PrintWriter out = response.getWriter();
        out.println("<html>");
        out.println("<head><title>WsActionCodeServlet</title></head>");
        out.println("<body bgcolor=\"#ffffff\">");
        out.println("<p>The servlet has received a "
                + request.getMethod() + ". This is the reply.</p>");
        out.println("</body></html>");
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws
            ServletException, IOException {
        // POST gets the same reply, so the page then names POST.
        doGet(request, response);
    }

    public void doPut(HttpServletRequest request, HttpServletResponse response) throws
            ServletException, IOException {
    }

    public void doDelete(HttpServletRequest request, HttpServletResponse response) throws
            ServletException, IOException {
    }

    public void destroy() {
        // Refreshed so the shutdown message carries the current time rather than the load time.
        NOW = StringUtils.formatDateBy(new Date(),
                "yyyy-MM-dd HH:mm:ss");
        _log.info(
                "(时间：".concat(NOW).concat(")").concat(
                        "WsActionCodeServlet:destroy实例销毁。"));
    }
}
