/*
 * Declares the app's server endpoints as a Retrofit 1 interface: the client generated from it
 * turns each call into an HTTP request and delivers the parsed reply to the Callback
 * asynchronously, which is why every method returns void. @Path values replace the braced segments
 * by name, @Query values become URL parameters, and request bodies come from a @Body TypedInput
 * or, under @Multipart, from one part per @Part argument. Each reply is parsed into a model class,
 * and BaseModel is used where only a status comes back. No method takes a session token as an
 * argument.
 */
package com.zalletia.ehomework.network.api;

import com.zalletia.ehomework.model.AllDailyDetailedModel;
import com.zalletia.ehomework.model.AppUpdateModel;
import com.zalletia.ehomework.model.BaseModel;
import com.zalletia.ehomework.model.ChoiceOptStudentInfoModel;
import com.zalletia.ehomework.model.ChoicePersonCountModel;
import com.zalletia.ehomework.model.ChoiceQuestionOrderModel;
import com.zalletia.ehomework.model.ChoiceQuestionRightStaticsModel;
import com.zalletia.ehomework.model.ChoiceStanderAnswerModel;
import com.zalletia.ehomework.model.ChoiseOptPersonCountModel;
import com.zalletia.ehomework.model.CityModel;
import com.zalletia.ehomework.model.CreateHomeWorkModel;
import com.zalletia.ehomework.model.DailyWorkAnswerModel;
import com.zalletia.ehomework.model.DiscscussionContentModel;
import com.zalletia.ehomework.model.DistrictModel;
import com.zalletia.ehomework.model.GetHomeWorkDetailModel;
import com.zalletia.ehomework.model.HomeWorkFreedBackModel;
import com.zalletia.ehomework.model.HomeWorkModel;
import com.zalletia.ehomework.model.HomeWorkStudentQuestionModel;
import com.zalletia.ehomework.model.JoinClassModel;
import com.zalletia.ehomework.model.ManageStudentModel;
import com.zalletia.ehomework.model.MessageModel;
import com.zalletia.ehomework.model.MessageUnreadModel;
import com.zalletia.ehomework.model.QuestionStatisticModel;
import com.zalletia.ehomework.model.SchoolModel;
import com.zalletia.ehomework.model.StudentAskStatisticsModel;
import com.zalletia.ehomework.model.StudentClassInfoModel;
import com.zalletia.ehomework.model.StudentFeedBackDetailModel;
import com.zalletia.ehomework.model.StudentHomeWorkModel;
import com.zalletia.ehomework.model.StudentHomeworkFeedbackStaticsModel;
import com.zalletia.ehomework.model.StudentQuestionAnswerModel;
import com.zalletia.ehomework.model.StudentWorkModel;
import com.zalletia.ehomework.model.TeacherHomeWorkModel;
import com.zalletia.ehomework.model.UploadFileModel;
import com.zalletia.ehomework.model.UploadPictureModel;
import com.zalletia.ehomework.model.UserLoginModel;
import com.zalletia.ehomework.model.UserSettingInfoModel;
import com.zalletia.ehomework.model.WorkStudentsFeedBackModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedString;

/**
 * Paths open with a group segment such as User, User2, Msg, Card, Toq, Toa, Soq, Soa, Stu, Tch,
 * Diss, Sys or Attachment, and many carry TCH, STU or ALL as the second segment. Several methods
 * share one path and differ only in their arguments. updateStudentInfo and updateTeacherInfo both
 * call /User/UpdateUserClass, and the second adds managerClass. submitSubjectText,
 * submitSubjectPicture and submitSubjectVoice post to the same SubmitSubjectAnswerContent path
 * with a content, picture or voice query. commitEmptyQuestions and commitDescQuestions both post
 * to commitOneQuestion.
 */
public interface AppApiService {
    //请求登录
    @GET("/User2/ALL/login/{loginName}/{password}")
    void onLoginAccount(@Path("loginName")String loginName, @Path("password")String password, Callback<UserLoginModel> callback);


    //学生申请加入班级
    @GET("/User2/ALL/createUserClass/{clsId}")
    void createUserClass(@Path("clsId")String clsId, Callback<UserLoginModel> callback);


    //学生申请加入班级 通过班级邀请码
    @GET("/User2/ALL/createUserClassByInviteCode/{code}")
    void createUserClassByInviteCode(@Path("code") String studentPkiId, Callback<UserLoginModel> callback);

    //通过邀请码获取一个班级的所有信息
    @GET("/Sys/ALL/getClassInfoByInviteCode/{code}")
    void getClassInfoByInviteCode(@Path("code") String inviteCode, Callback<JoinClassModel> callback);

    //绑定推送消息的设备
    @GET("/User2/ALL/SignClientId/{clientId}/{devicetoken}")
    void bindDeviceClient(@Path("clientId") String clientId, @Path("devicetoken") String devicetoken, Callback<BaseModel> callback);

    //请求用户登录的个人信息
    @GET("/User2/ALL/selectSelf")
    void getUserInfo(Callback<UserSettingInfoModel> callback);


    //修改用户登录密码
    @GET("/User2/ALL/updatePassword/{password}/{new_password}")
    void  changePassword(@Path("password")String password,@Path("new_password") String newPassword,Callback<BaseModel> callback);

    // 获取修改密码的id
    @GET("/User/EditPwdMsg/{mobilePhone}")
    void getPasswordIdentifyingCode(@Path("mobilePhone")String mobilePhone,Callback<BaseModel> callback);

    // 获取注册的验证码
    @GET("/User/RegistMsg/{mobilePhone}")
    void getPhoneIdentifyingCode(@Path("mobilePhone")String mobilePhone,Callback<BaseModel> callback);

    // 按类型获取验证码
    @GET("/User2/ALL/getValidateCode/{phone}/{type}")
    void getValidCodeByType(@Path("phone")String phone,@Path("type")String type,Callback<BaseModel> callback);

    // 修改密码
    @GET("/User2/ALL/resetPassword/{editCode}/{password}/{mobilePhone}")
    void setPassword(@Path("editCode")String editCode,@Path("password")String password,@Path("mobilePhone")String mobilePhone,Callback<BaseModel> callback);

    //修改个人信息（学生）
    @GET("/User/UpdateUserClass")
    void  updateStudentInfo(@Query("classes")String classes,Callback<BaseModel> callback);

    //修改个人信息（老师）
    @GET("/User/UpdateUserClass")
    void updateTeacherInfo(@Query("classes") String classes,@Query("managerClass")String managerClasses,Callback<BaseModel> callback);

    // 上传头像
    @POST("/User/uploadHeadSculpture")
    void updateUserAvatar(@Query("headSculpturePath")String headSculpturePath,@Body TypedInput nothing,Callback<BaseModel> callback);

    // 获得未读消息列表
    @GET("/Msg/ALL/getNotReadMsgListBySendTo")
    void  getAllMessages(Callback<MessageModel> callback);

    // 获得未读的消息数
    @GET("/Msg/ALL/getNotReadMsgCountBySendTo")
    void  getUnreadMessageCount(Callback<MessageUnreadModel> callback);


    // 设置消息为已读消息
    @GET("/Msg/setAllMsgToReaded/{sendToId}")
    void  updateAllMessagesRead(@Path("sendToId")String sendToId,Callback<BaseModel> callback);

    /**
     * Sends no body and reads back only a BaseModel status; the pkId argument fills the single
     * braced segment. The Card methods after it pass pkId and clsId into the path by name.
     * getSelectionDetail is overloaded: two arguments call .../getSelectionDetail/{pkId}/{clsId}
     * and parse a ChoicePersonCountModel, while three arguments append {order} and parse a
     * ChoiseOptPersonCountModel, so the argument count chooses both the URL and the reply type.
     * getStandardAnswer, under TCH, and getSelectionNumber and getOnePersonAllSelection, under
     * ALL, all parse ChoiceStanderAnswerModel.
     */
    @GET("/Card/publicAnswer/{pkId}")
    void  publicAnswer(@Path("pkId") String pkId, Callback<BaseModel> response);

    //选择题的分析
    // 比较老师选择种类的正确率与学生选择种类的正确率
    @GET("/Card/TCH/getSelectionAccuracy/{pkId}/{clsId}")
    void  getSelectionAccuracy(@Path("pkId") String pkId, @Path("clsId") String clsId, Callback<ChoiceQuestionRightStaticsModel> response);
    //获得这班学生个人答对的数目
    @GET("/Card/TCH/getPersonalRightCount/{pkId}/{clsId}")
    void  getPersonalRightCount(@Path("pkId") String pkId, @Path("clsId") String clsId, Callback<ChoiceQuestionOrderModel> response);
    //获得这班学生选择数目分布情况
    @GET("/Card/TCH/getSelectionDetail/{pkId}/{clsId}")
    void  getSelectionDetail(@Path("pkId") String pkId,@Path("clsId") String clsId,Callback<ChoicePersonCountModel> callback);
    //获得这班学生选择种类分布情况
    @GET("/Card/TCH/getSelectionDetail/{pkId}/{clsId}/{order}")
    void  getSelectionDetail(@Path("pkId") String pkId,@Path("clsId") String clsId,@Path("order") String order, Callback<ChoiseOptPersonCountModel> callback);

    //查看某种类选择的学生详情
    @GET("/Card/TCH/getOneSelectionDetail/{pkId}/{clsId}/{order}/{opt}")
    void  getOneSelectionDetail(@Path("pkId") String pkId,@Path("clsId") String clsId,@Path("order") String order,@Path("opt") String opt, Callback<ChoiceOptStudentInfoModel> callback);

    //查看该选择题的标准答案 只对应老师获得该标准答案
    @GET("/Card/TCH/getStandardAnswer/{pkId}")
    void  getStandardAnswer(@Path("pkId") String pkId,Callback<ChoiceStanderAnswerModel> callback);


    //学生端老师老师布置的选择题中的标准答案
    @GET("/Card/ALL/getSelectionNumber/{pkId}/")
    void  getSelectionNumber(@Path("pkId") String pkId, Callback<ChoiceStanderAnswerModel> callback);

    //个人选择题的全部答案
    @GET("/Card/ALL/getOnePersonAllSelection/{pkId}/{studentId}")
    void  getOnePersonAllSelection(@Path("pkId") String pkId,@Path("studentId") String studentId, Callback<ChoiceStanderAnswerModel> callback);

    /**
     * The puzzleCardId argument fills {pkId}, and the reply is parsed into
     * ChoiceQuestionRightStaticsModel, the same type getSelectionAccuracy uses under /Card/TCH, so
     * a change to that model affects both calls. Paging is passed two ways in this interface.
     * getTchDailyWorks sends pageNum and pageSize as query parameters, so page 1 of size 20
     * becomes /Toq/TCH/getHomeworkByPage?pageNum=1&pageSize=20. getStudentAllHomeWorkAnswer puts
     * them in the path instead, as /Soq/STU/getHomeworkByPage/{pkId}/1/20. In both cases Retrofit
     * turns the int arguments into their decimal text.
     */
    @GET("/Card/STU/getMyWrongList/{pkId}")
    void  getMyWrongList(@Path("pkId") String puzzleCardId, Callback<ChoiceQuestionRightStaticsModel> response);


    // 分页获得老师的每日作业信息
    @GET("/Toq/TCH/getHomeworkByPage")
    void  getTchDailyWorks(@Query("pageNum") int pageNum,@Query("pageSize") int pageSize,Callback<HomeWorkModel> callback);


    // 获得班级作业详情
    @GET("/Toa/TCH/getHomeworkGeneralInfoGroupByClass/{workPkId}")
    void  getTchAllClassDailyWorks(@Path("workPkId") String workPkId,Callback<TeacherHomeWorkModel> callback);

    // 删除讨论内容
    @POST("/Diss/ALL/deleteDisscussionContent/{pkId}")
    void deleteSubjectAnswer(@Path("pkId") String pkId, @Body TypedInput input, Callback<BaseModel> callback);

    // 获得班级解锁的讨论题目答案
    @GET("/Diss/ALL/getDisscussionContent/{hwId}/{puzzleOrder}/{clsId}")
    void getDisscussionContent(@Path("hwId") String hwNumber, @Path("puzzleOrder") String puzzleOrderNumber,@Path("clsId")String clsId, Callback<DiscscussionContentModel> callback);


    // 获得老师布置的主观题目答案详情
    @GET("/Tch/AllDailyDetailed/{pkId}")
    void getDailyWorkAllDetail(@Path("pkId") String pkId, Callback<AllDailyDetailedModel> callback);

    // 获得老师布置作业的详情
    @GET("/Toq/TCH/getHomework/{dailyWorkPkId}")
    void getDailyWorkDetail(@Path("dailyWorkPkId") String pkId, Callback<GetHomeWorkDetailModel> callback);

    // 获得老师布置的主题题目（文字，语音，图片）的答案
    @GET("/Tch/TchSubjectAnswerContent/{dailyWorkPkId}/{puzzleOrder}")
    void getSubjectAnswers(@Path("dailyWorkPkId") String pkId, @Path("puzzleOrder") String puzzleOrder, Callback<DailyWorkAnswerModel> callback);

    // 老师发布主观题目（上传语音，文字）的答案
    @GET("/Tch/commitAnswer/{dailyWorkPkId}/{puzzleOrder}")
    void submitSubjectAnswer(@Path("dailyWorkPkId") String pkId, @Path("puzzleOrder") String puzzleOrder, Callback<BaseModel> callback);

    // 老师上传主观题目（上传文字）
    @POST("/Tch/SubmitSubjectAnswerContent/{dailyWorkPkId}/{puzzleOrder}")
    void submitSubjectText( @Path("dailyWorkPkId") String pkId, @Path("puzzleOrder") String puzzleOrder, @Query("content")String content, @Body TypedInput input, Callback<BaseModel> callback);

    // 老师上传主观题目（上传图片）
    @POST("/Tch/SubmitSubjectAnswerContent/{dailyWorkPkId}/{puzzleOrder}")
    void submitSubjectPicture( @Path("dailyWorkPkId") String pkId, @Path("puzzleOrder") String puzzleOrder, @Query("picture")String picturePath, @Body TypedInput input, Callback<BaseModel> callback);

    // 老师上传主观题目（上传语音）
    @POST("/Tch/SubmitSubjectAnswerContent/{dailyWorkPkId}/{puzzleOrder}")
    void submitSubjectVoice( @Path("dailyWorkPkId") String pkId, @Path("puzzleOrder") String puzzleOrder, @Query("voice")String voicePath, @Body TypedInput input, Callback<BaseModel> callback);

    // 创建每日作业信息
    @POST("/Tch/CreateDailyWork/{workTitle}/{puzzleCount}/{degree}/{workClass}")
    void onCreateDailyWork(@Path("workTitle") String workTitle, @Path("puzzleCount") String puzzleCount,
                           @Path("degree") String degree, @Path("workClass") String workClass, @Body TypedInput input,
                           Callback<CreateHomeWorkModel> callback);

    // 上传每日作业题目照片
    @Multipart
    @POST("/Tch/UploadWorkPicture/{pkId}/{pictureType}")
    void onUploadWorkPicture(@Path("pkId") String pkId, @Path("pictureType") String pictureType,
                             @Part("uploadFile") TypedFile image, Callback<UploadPictureModel> callback);



    @POST("/Tch/DeleteAnswerPicture")
    void deletePicture(@Query("filePath") String filePath, @Body TypedInput input, Callback<BaseModel> callback);

    // 发布老师每日作业
    @POST("/Tch/UpdateDailyWork/{dailyWorkId}/{workTitle}/{puzzleCount}/{degree}/{workClass}")
    void onUpdateDailyWork(@Path("dailyWorkId") String dailyWorkId, @Path("workTitle") String workTitle,
                           @Path("puzzleCount") String puzzleCount, @Path("degree")String degree,
                           @Path("workClass") String workClass, @Body TypedInput input, Callback<CreateHomeWorkModel> callback);


    // 删除老师的作业
    @POST("/Toq/TCH/deleteHomework/{dailyWorkPkId}")
    void onDeleteDailyWork(@Path("dailyWorkPkId") String dailyWorkPkId, @Body TypedInput input, Callback<BaseModel> callback);

    // 发布作业
    // workTitle：作业标题 threshold:设置阀值 workSubject：作业科目
    // classList:[：[{classPkId 班级id isAnonymous 是否匿名}，.....]]
    // puzzleList:{"1":阀值},{"2":阀值}，.....
    @Multipart
    @POST("/Toq/TCH/createHomework")
    void createHomework(@Part("workTitle")TypedString workTitle, @Part("threshold")TypedString threshold, @Part("workSubject") TypedString workSubject,
                        @Part("classList")TypedString classList, @Part("puzzleList")TypedString puzzleList, Callback<CreateHomeWorkModel> callback);

    // 删除学生 老师删除班级里的学生
    @GET("/User2/TCH/deleteUserClass/{clsId}/{pkId}")
    void onDeleteUser(@Path("clsId")String clsId,@Path("pkId")String stdId,Callback<BaseModel> callback);

    // 允许学生进入班级
    @GET("/User2/TCH/updateCertificate/{pkid}/{clsId}")
    void onAcceptUser(@Path("clsId")String clsId,@Path("pkid")String stdId,Callback<BaseModel> callback);

    // 用户注册
    @POST("/User/CreatUser/{userType}/{loginName}/{mobilePhone}/{password}/{editCode}/{teachSubject}/{userName}")
    void onRegisterAccount(@Path("userType") String type, @Path("loginName") String loginName,
                           @Path("mobilePhone") String phone, @Path("password") String password,
                           @Path("editCode") String code, @Path("teachSubject") String teachSubject,
                           @Path("userName") String name, @Body TypedInput input, Callback<BaseModel> callback);

    // 上传文件接口
    @Multipart
    @POST("/Attachment/ALL/uploadFile/")
    void uploadFile(@Part("fileType") TypedString fileType, @Part("uploadFile") TypedFile audioFile,Callback<UploadFileModel> callback);

    // 上传答案的图片
    @Multipart
    @POST("/Tch/TchAllClassAndWork/{dailyWorkPkId}/{puzzleOrder}/{answerText}")
    void uploadAnswerPicture(@Path("dailyWorkPkId") String dailyWorkPkId, @Path("puzzleOrder") String puzzleOrder, @Path("answerText") String answerText, @Part("uploadFiles") TypedFile audioFile,Callback<BaseModel> callback);

    // 上传答案的图片和语音
    @Multipart
    @POST("/Tch/TchAllClassAndWork/{dailyWorkPkId}/{puzzleOrder}/{answerText}")
    void uploadAnswerPictureAndAudio(@Path("dailyWorkPkId") String dailyWorkPkId, @Path("puzzleOrder") String puzzleOrder,  @Path("answerText") String answerText, @Part("uploadFiles") TypedFile audioFile, @Part("uploadFiles") TypedFile audioFiles,@Part("voiceLength") TypedInput audioLength,Callback<BaseModel> callback);
    // 为选择题添加描述
    @Multipart
    @POST("/Card/addDescription/{pkId}/{type}")
    void addDescriptionForChoice(@Path("pkId") String pkId, @Path("type") String type, @Part("content") TypedString content, Callback<BaseModel> callback);

    // 删除题目描述
    @GET("/Card/deleteDescription/{pkId}")
    void deleteDescription(@Path("pkId") String pkId, Callback<BaseModel> callback);


    //提交老师每种答案布置的详情
    @Multipart
    @POST("/Card/TCH/submitStandardAnswer/{pkId}/{model}")
    void submitStandardAnswer(@Path("pkId") String pkId, @Path("model") String model, @Part("puzzlesDetail") TypedString clsList, Callback<BaseModel> callback);

    //学生提交自己的选择题答案
    @Multipart
    @POST("/Card/STU/submitPersonalAnswer/{pkId}")
    void submitPersonalAnswer(@Path("pkId") String pkId, @Part("puzzlesDetail") TypedString puzzlesDetail, Callback<BaseModel> callback);

    // 创建班级的习题
    @GET("/Soq/STU/createQuestions/{dailyWorkPkId}/{puzzleOrder}")
    void createQuestions(@Path("dailyWorkPkId") String workPkId,@Path("puzzleOrder") String puzzleOrder, Callback<BaseModel> callback);


    // 上传题目的图片
    @Multipart
    @POST("/Soq/ALL/createPuzzlePicture/{hwID}/{puzzleId}")
    void createPuzzlePicture(@Path("hwID") String hwID, @Path("puzzleId") String puzzleId, @Part("puzzlePicture") TypedString danxuan, Callback<BaseModel> callback);

    // 空题的答案
    @Multipart
    @POST("/Soq/STU/commitOneQuestion/{dailyWorkPkId}/{puzzleOrder}")
    void commitEmptyQuestions(@Path("dailyWorkPkId") String workPkId, @Path("puzzleOrder") String puzzleOrder, @Part("app") String danxuan, Callback<BaseModel> callback);

    // 提交学生的问题描述
    @Multipart
    @POST("/Soq/STU/commitOneQuestion/{dailyWorkPkId}/{puzzleOrder}")
    void commitDescQuestions(@Path("dailyWorkPkId") String workPkId, @Path("puzzleOrder") String puzzleOrder, @Part("questionDesc") String questionDesc, @Part("puzzlePicture") String questionPic, Callback<BaseModel> responseModelCallback);

    //提交查看选择题的时间
    @GET("/Card/commitViewTime/{pkId}/{time}")
    void commitViewTime(@Path("pkId") String dailyWorTkPkId, @Path("time") String time, Callback<BaseModel> response);

    // 获得学生所有题目的答案
    @GET("/Stu/SelectStuDetailed/{dailyWorkPkId}")
    void getStudentAllQuestionAnswer(@Path("dailyWorkPkId") String dailyWorkPkId,Callback<StudentQuestionAnswerModel> response);

    // 分页获得学生的作业
    @GET("/Soq/STU/getHomeworkByPage/{pkId}/{pageNum}/{pageSize}")
    void getStudentAllHomeWorkAnswer(@Path("pkId") String pkId, @Path("pageNum") int pageNum, @Path("pageSize") int pageSize, Callback<StudentWorkModel> response);

    //学生的每日作业的反馈
    @POST("/Soq/STU/createFeedback/{dailyWorkPkId}/{difficultty}/{consumeTime}/{helpfulLevel}")
    void commitStudentFeedBack(@Path("dailyWorkPkId") String dailyWorkPkId, @Path("difficultty") String difficultty,
                               @Path("consumeTime") String consumeTime, @Path("helpfulLevel") String helpfulLevel, @Body  TypedInput input, Callback<BaseModel> response);

    //学生查看自己之前的解题思路,记录其看过的时间
    @GET("/Soa/STU/commitMyViewTime{pkId}/{order}/{viewAnswerTotalSeconds}")
    void commitDailyWorkTimes(@Path("pkId") String dailyWorkPkId, @Path("order") String order, @Path("viewAnswerTotalSeconds") String viewAnswerTotalSeconds, Callback<BaseModel> response);

    // 学生获得自己的问题
    @GET("/Soa/STU/getMyQuestions/{hwId}")
    void getMyQuestions(@Path("hwId") String hwId, Callback<StudentAskStatisticsModel> response);

    // 学生获得批量上传的图片图片
    @GET("/Soq/STU/getHomeworkAnswerPictures/{hwId}")
    void getHomeworkAnswerPictures(@Path("hwId") String hwId, Callback<StudentHomeWorkModel> response);
    // 学生反馈详情
    @GET("/Toa/TCH/selectFeedback/{dailyWorkPkId}/{classPkId}")
    void getHomeWorkFeedBack(@Path("dailyWorkPkId") String dailyWorkPkId, @Path("classPkId") String classPkId, Callback<HomeWorkFreedBackModel> response);

    // 获得班级学生某一题的问题
    @GET("/Stu/SelectClassDetailed/{dailyWorkPkId}/{classPkId}/{puzzleOrder}")
    void getHomeWorkStudentQuestions(@Path("dailyWorkPkId") String dailyWorkPkId, @Path("classPkId") String classPkId, @Path("puzzleOrder") String puzzleOrder, Callback<HomeWorkStudentQuestionModel> response);

    // 获得班级里一个学生某一题的问题
    @GET("/Stu/SelectClassDetailed/{dailyWorkPkId}/{classPkId}/{studentId}/{puzzleOrder}")
    void getHomeWorkUserQuestions(@Path("dailyWorkPkId") String dailyWorkPkId, @Path("classPkId") String classPkId, @Path("studentId") String studentId, @Path("puzzleOrder") String puzzleOrder, Callback<HomeWorkStudentQuestionModel> response);

    //获得班级里一个学生的反馈详情
    @GET("/Toa/TCH/selectOneStudentReply/{dailyWorkPkId}/{studentPkId}")
    void getStudentFeedBackDetail(@Path("dailyWorkPkId") String dailyWorkPkId, @Path("studentPkId") String studentPkId, Callback<StudentFeedBackDetailModel> response);

    // 老师获得一个学生在一个作业里的问题
    @GET("/Toa/TCH/selectOneStudentQuestionInOneHomework/{stdId}/{hwId}")
    void selectOneStudentQuestionInOneHomework(@Path("stdId") String stdId, @Path("hwId") String hwId,Callback<StudentHomeWorkModel> response);

    //在每日作业中的老师具体解答学生问题,其中stdId代表的是studentCardId
    @GET("/Toa/TCH/selectOneStudentFeedbackQuestion/{stdId}/{subject}")
    void selectOneStudentFeedbackQuestion(@Path("stdId") String stdId, @Path("subject") String subject,Callback<StudentHomeworkFeedbackStaticsModel> response);

    //获得每日作业里面管理问题题目的数据
    @GET("/Toa/TCH/selectStudentFeedbackQuestionDetailed/{dailyWorkPkId}/{classPkId}")
    void getWorkStudentsFeedBack(@Path("dailyWorkPkId") String dailyWorkPkId, @Path("classPkId") String classPkId,Callback<WorkStudentsFeedBackModel> response);

    //获得一道题目的描述
    @GET("/Card/getOnePuzzleDescription/{pkId}")
    void getOnePuzzleDescription(@Path("pkId") String pkId,Callback<DailyWorkAnswerModel> response);

    // 获得我的问题学生问题详情
    @GET("/Stu/getStuQuesDesc/{dailyWorkPkId}/{studentId}")
    void getStudentQuestionStatistics(@Path("dailyWorkPkId")String dailyWorkPkId,@Path("studentId")String studentId, Callback<QuestionStatisticModel> response);

    // 老师获得学生问题详情
    @GET("/Toa/TCH/selectDetailed/{dailyWorkPkId}/{classPkId}")
    void getTeacherQuestionStatistics(@Path("dailyWorkPkId")String dailyWorkPkId,@Path("classPkId")String classPkId, Callback<QuestionStatisticModel> response);

    @GET("/User/EditMobileMsg/{mobilePhone}")
    void getBindPhoneCode(@Path("mobilePhone")String mobilePhone,Callback<BaseModel> response);

    /**
     * Despite the get prefix, this calls updateMobilePhone, passing the code first and the new
     * number second, in the same order as the path segments. For example, code "123456" and number
     * "13800000000" produce /User2/ALL/updateMobilePhone/123456/13800000000. Only a BaseModel
     * status comes back.
     */
    @GET("/User2/ALL/updateMobilePhone/{mobileCode}/{mobilePhone}")
    void getBindPhoneNumber(@Path("mobileCode")String mobileCode, @Path("mobilePhone")String mobilePhone,Callback<BaseModel> response);

    /**
     * The location lookups form a chain through their path parameter names: getCity takes
     * provPkId, getDistrict takes cityPkId, getSchools takes districtPkId and getStudentClass
     * takes schoolPkId, so each list call is keyed by an id from the level above it. getDistrict,
     * getCity, the one-argument getSchools and getStudentClass all sit under /Sys/ALL, and each
     * parses its own model, DistrictModel here.
     */
    @GET("/Sys/ALL/SelectDistrict/{cityPkId}")
    void getDistrict(@Path("cityPkId")String pkId,Callback<DistrictModel> response);

    /**
     * Overloaded with the one-argument getSchools below: Java picks the version by argument count,
     * and the two forms reach different paths. This form adds schoolType as a second segment, and
     * its path has no ALL segment after /Sys. The other form calls
     * /Sys/ALL/SelectSchool/{districtPkId}. Both parse a SchoolModel, so callers handle the reply
     * the same way whichever form they use.
     */
    @GET("/Sys/SelectSchool/{districtPkId}/{schoolType}")
    void getSchools(@Path("districtPkId")String districtPkId,@Path("schoolType")String schoolType,Callback<SchoolModel> response);

    /**
     * Lists the schools in a district with no type filter; districtPkId is the only path value.
     * Path encoding leaves an id made only of letters and digits unchanged, so "42" is sent as
     * /Sys/ALL/SelectSchool/42.
     */
    @GET("/Sys/ALL/SelectSchool/{districtPkId}")
    void getSchools(@Path("districtPkId")String districtPkId,Callback<SchoolModel> response);

    /**
     * Takes a province id and parses a CityModel. After it, getStudentClass lists the classes
     * under a school. getStudentListInOneClass fills {pkid} from its clsId argument, and
     * getManageStudentList takes no argument, yet both parse ManageStudentModel. commitFeedback
     * and getLatestVersionInfo hard-code ANDROID as the last path segment, so no platform argument
     * is passed. outClass calls /User2/ALL/deleteUserClass with only clsId, whereas onDeleteUser,
     * under /User2/TCH, also takes the student's id.
     */
    @GET("/Sys/ALL/SelectCity/{provPkId}")
    void getCity(@Path("provPkId")String pkId,Callback<CityModel> response);

    // 获得学校的班级信息
    @GET("/Sys/ALL/SelectClass/{schoolPkId}")
    void getStudentClass(@Path("schoolPkId")String pkId,Callback<StudentClassInfoModel> response);


    //获得当前班级的具体信息
    @GET("/User2/TCH/getStudentListInOneClass/{pkid}")
    void getStudentListInOneClass(@Path("pkid")String clsId,Callback<ManageStudentModel> response);
    // 一个经理所有的学生
    @GET("/User/SelectManageStudent")
    void  getManageStudentList(Callback<ManageStudentModel> response);

    // 反馈意见
    @Multipart
    @POST("/Sys/ALL/receiveUserFeedback/ANDROID")
    void commitFeedback(@Part("feedbackContent") TypedString feedbackContent ,Callback<BaseModel> response);

    // 获取最新的版本
    @GET("/Sys/ALL/getLatestVersionInfo/ANDROID")
    void getLatestVersionInfo(Callback<AppUpdateModel> response);


    // 退出班级
    @GET("/User2/ALL/deleteUserClass/{clsId}")
    void outClass(@Path("clsId") String clsId ,Callback<BaseModel> response);



}
