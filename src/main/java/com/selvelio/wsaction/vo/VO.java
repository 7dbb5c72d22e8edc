package com.selvelio.wsaction.vo;

/**
 * Value Object 值对象。
 */
public interface VO {
}
