/*
 * Holds a new homework as public string fields and turns it into JSON with Gson, with each field
 * name used as a JSON key.
 */
package com.zalletia.ehomework.param;

import com.google.gson.Gson;

/**
 * 创建作业
 */
public class CreateDailyWorkParam {
    //<p>workTitle: 作业名称
    //<p>workClass: 以"&&"连接，ID1&&ID2&&ID3&&
    //<p>puzzles: 以"&&"连接，word@Audio@puzzleOrder@puzzlePicturePath&&word@
    //<p>puzzleCount：题目数量
    //<p>pictures: 以"&&"连接，1.jpg&&2.jpg&&
    public String workTitle;
    public String workClass;
    public String puzzles;
    public String puzzleCount;
    public String pictures;

    public String degree;
    public String subject;
    public String selectFeed;
    public String workId;

    public CreateDailyWorkParam() {

    }

    /**
     * Gson serialises the runtime class, so a subclass also gets its own fields in the output.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
