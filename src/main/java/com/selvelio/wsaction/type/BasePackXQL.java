/*
 * Abstract base implementing PackXQL, adding no members or behaviour itself.
 */
package com.selvelio.wsaction.type;

public abstract class BasePackXQL implements PackXQL {

}
