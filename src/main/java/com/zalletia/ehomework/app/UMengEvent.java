/*
 * Twelve fixed event keys, each constant's value being the lowercase snake_case ID itself; with no
 * state or methods, referencing a constant instead of retyping the literal keeps every use of an
 * event on exactly the same key.
 */
package com.zalletia.ehomework.app;

/**
 * 友盟自定义事件ID
 */
public class UMengEvent {
    public static final String EVENT_HOME = "home";
    public static final String EVENT_ADD_HOME_WORK = "add_home_work";
    public static final String EVENT_ANSWER_HOME = "answer_home";
    public static final String EVENT_QUESTION_HOME = "question_home";
    public static final String EVENT_QUESTION_ANSWER = "question_answer";
    public static final String EVENT_QUESTION_STATISTICS = "question_statistics";
    public static final String EVENT_COMMIT_QUESTION = "commit_question";
    public static final String EVENT_COMMIT_FEED_BACK = "commit_feed_back";
    public static final String EVENT_MANAGE_STUDENT = "manage_student";
    public static final String EVENT_STUDENT_DETAIL = "student_detail";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_LOGOUT = "logout";
}
