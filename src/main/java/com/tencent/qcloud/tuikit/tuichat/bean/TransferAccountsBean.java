/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class TransferAccountsBean {
}
