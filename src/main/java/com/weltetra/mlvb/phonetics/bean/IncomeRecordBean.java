package com.weltetra.mlvb.phonetics.bean;

/**
 * 打赏记录（getBillRecord），内容未被读取
 */
public class IncomeRecordBean {
}
