/*
 * Holds a student's feedback on one homework as public strings and serialises them to JSON with
 * Gson, using the field names as keys.
 */
package com.zalletia.ehomework.param;

import com.google.gson.Gson;

/**
 * 作业提交反馈的参数
 */
public class StudentCommitFeedBackParam {
	// 作业反馈的作业PkId
	public String dailyWorkPkId;
	// 每小题间用&&连接，每小题格式如下：题目顺序@掌握熟悉度（stars List） @小题图片路径
	// 掌握熟悉度的格式如下：hard,3,2,1
	public String puzzleOrders;
	public String helpfulLevel;
	public String difficultty;
	public String consumeTime;// 消耗时间

	public StudentCommitFeedBackParam() {

	}

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
