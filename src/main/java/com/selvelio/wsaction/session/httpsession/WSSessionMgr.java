/*
 * Keeps one process-wide map from authinfo to Session, where each Session holds the user's
 * AuthToken under that same authinfo. The one-argument add mints a new id, and loadSessionsFromDb
 * restores tokens under the ids they already carry. Lookups and removal all take the id, and a
 * null id matches nothing.
 */
package com.selvelio.wsaction.session.httpsession;

import com.selvelio.wsaction.security.AuthToken;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类名称：WSSessionMgr.java
 * <p>
 * Title: 会话管理，以authinfo为会话Id保存用户的AuthToken，供并发请求共用
 */
public class WSSessionMgr {
    protected static Log _log = LogFactory.getLog(WSSessionMgr.class);
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final WSSessionMgr _sessionMgr = new WSSessionMgr();
    private final Map _sessions = new ConcurrentHashMap();

    private WSSessionMgr() {
    }

    public static WSSessionMgr getInstance() {
        return _sessionMgr;
    }

    /**
     * 为用户生成新的authinfo并建立会话
     * @param auth 用户身份标识
     * @return String 新的authinfo
     */
    public String addSessionByAuthToken(AuthToken auth) {
        // A random UUID with its dashes removed, which leaves 32 hex characters.
        String strAuthInfo = UUID.randomUUID().toString().replaceAll("-", "");
        // The id is set on the token before storing, so that the token and its session key agree.
        auth.setAuthinfo(strAuthInfo);
        addSessionByAuthToken(strAuthInfo, auth);
        return strAuthInfo;
    }

    /**
     * 以authinfo为会话Id建立会话，会话中以authinfo为键保存AuthToken
     * @param strAuthInfo 会话Id
     * @param auth 用户身份标识
     */
    public void addSessionByAuthToken(String strAuthInfo, AuthToken auth) {
        Session session = new Session();
        session.put(strAuthInfo, auth);
        // An existing session with the same id is replaced, not merged.
        _sessions.put(strAuthInfo, session);
    }

    public boolean checkSession(String strAuthInfo) {
        return getSessionById(strAuthInfo) != null;
    }

    public Session getSessionById(String strAuthInfo) {
        return strAuthInfo == null ? null : (Session) _sessions.get(strAuthInfo);
    }

    public AuthToken getAuthTokenById(String strAuthInfo) {
        Session session = getSessionById(strAuthInfo);
        return session == null ? null : (AuthToken) session.get(strAuthInfo);
    }

    public void removeSession(String strAuthInfo) {
        if (strAuthInfo != null) {
            _sessions.remove(strAuthInfo);
        }
    }

    /**
     * 装入数据库中保存的会话
     * @param lstAuthToken AuthToken列表，为null时不装入
     */
    public void loadSessionsFromDb(List lstAuthToken) {
        if (lstAuthToken == null) {
            return;
        }
        Iterator iter = lstAuthToken.iterator();
        while (iter.hasNext()) {
            AuthToken auth = (AuthToken) iter.next();
            // Each token keeps its stored authinfo as its id. When tokens share an id, only the
            // last one remains, though the logged count includes them all.
            addSessionByAuthToken(auth.getAuthinfo(), auth);
        }
        _log.info("装入会话" + lstAuthToken.size() + "个。");
    }
}
