/*
 * Response envelope whose data field holds the message entries.
 */
package com.zalletia.ehomework.model;

import com.zalletia.ehomework.bean.MessageInfo;

import java.util.ArrayList;

/**
 * 消息列表
 */
public class MessageModel extends BaseModel {
    public ArrayList<MessageInfo> data;
}
