/*
 * Declares the app's main Retrofit endpoints: login and registration, validation codes, class and
 * team management, homework, built-in lesson/teacher and external outside/teacher lesson
 * resources, pad activation, update messages and image grading. Each method only builds a Call,
 * which runs when the caller executes or enqueues it. Several paths are declared more than once
 * with different response types. One server reply can therefore be parsed into whichever model the
 * chosen method declares.
 */
package com.norvino.calligraphyroom.network;

import com.norvino.calligraphyroom.data.ApiResponse;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.DataResponse;
import com.norvino.calligraphyroom.data.ExampleListResponse;
import com.norvino.calligraphyroom.data.LessonListResponse;
import com.norvino.calligraphyroom.data.LessonResourceResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.ScoreResponse;
import com.norvino.calligraphyroom.data.UserInfo;
import com.norvino.calligraphyroom.data.WordResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.data.model.FamousVideoResources;
import com.norvino.calligraphyroom.data.model.ClassInfoList;
import com.norvino.calligraphyroom.data.model.HomeWorkItemList;
import com.norvino.calligraphyroom.data.model.JobList;
import com.norvino.calligraphyroom.data.model.Lesson;
import com.norvino.calligraphyroom.data.model.LessonImage;
import com.norvino.calligraphyroom.data.model.LessonResource;
import com.norvino.calligraphyroom.data.model.MediaResources;
import com.norvino.calligraphyroom.data.model.PagedList;
import com.norvino.calligraphyroom.data.model.ResourceIds;
import com.norvino.calligraphyroom.data.model.ResourceValues;
import com.norvino.calligraphyroom.data.model.SelectableLessonList;
import com.norvino.calligraphyroom.data.model.StudentInfoResponse;
import com.norvino.calligraphyroom.data.model.HomeWorkTeamList;
import com.norvino.calligraphyroom.data.model.SumResult;
import com.norvino.calligraphyroom.data.model.TeacherPad;
import com.norvino.calligraphyroom.data.model.TeamClassList;
import com.norvino.calligraphyroom.data.model.UpdateInfo;
import com.norvino.calligraphyroom.data.model.HkSubItemList;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Endpoint paths are relative to the Retrofit base URL. Most calls post one prebuilt RequestBody body, and
 * the caller is responsible for its content.
 */
public interface ApiService {
    /**
     * Unlike toLogin, which posts to class/toLogin, this posts to class/login; both parse a
     * UserInfo.
     */
    @POST("class/login")
    Call<UserInfo> login(@Body RequestBody payload);

  

    /**
     * sendCode and send are separate paths with the same BaseResponse reply.
     */
    @POST("validateCode/sendCode")
    Call<BaseResponse> sendValidateCode(@Body RequestBody payload);

    @POST("validateCode/send")
    Call<BaseResponse> sendValidateMessage(@Body RequestBody payload);

    
    @POST("class/register")
    Call<ApiResponse> register(@Body RequestBody body);

 
    @POST("class/updatePwd")
    Call<BaseResponse> updatePassword(@Body RequestBody body);

   
    @POST("class/update")
    Call<BaseResponse> updateClass(@Body RequestBody body);

    @POST("class/getLessonPage")
    Call<SelectableLessonList> getLessonPage(@Body RequestBody body);

    /**
     * Bimo/ is shared with getBimoList and getBimoDetail, which differ only in the model the reply
     * is parsed into. With no other parameters, anything that tells the requests apart has to
     * travel in the body.
     */
    @POST("Bimo/")
    Call<ExampleListResponse> getBimo(@Body RequestBody body);

  
    @POST("Bimo/")
    Call<LessonListResponse> getBimoList(@Body RequestBody body);

  
    @POST("Bimo/")
    Call<LessonResourceResponse> getBimoDetail(@Body RequestBody body);

    /**
     * Sends its argument as the id query parameter of a POST with no body; the Java name library
     * is not what goes over the wire.
     */
    @POST("HardPen/getAll")
    Call<DataResponse> getHardPenAll(@Query("id") String library);

    /**
     * The only GET here; the id travels in the query string.
     */
    @GET("words/getWord")
    Call<WordResponse> getWord(@Query("id") String id);

  
    @POST("class/hardPen/list")
    Call<PagedList> getHardPenList(@Body RequestBody body);

   
    @POST("class/hardPen/lessonNO")
    Call<PagedResponse<LessonImage>> getHardPenLessonNo(@Body RequestBody body);

  
    /**
     * Takes no argument, so the request carries only the path; getTeamGrade returns the same
     * ClassInfoList model.
     */
    @POST("class/getGrades")
    Call<ClassInfoList> getGrades();

 
    /**
     * Shares TeamClassList with getTeamList, which uses a different path.
     */
    @POST("class/getTeamName")
    Call<TeamClassList> getTeamName(@Body RequestBody body);

    
    @POST("class/teamGrade")
    Call<ClassInfoList> getTeamGrade(@Body RequestBody body);

   
    @POST("class/getStudents")
    Call<HomeWorkTeamList> getStudents(@Body RequestBody body);

  
    @POST("class/getAddHomeName")
    Call<HomeWorkItemList> getAddHomeName(@Body RequestBody body);

  
    @POST("class/getHomeWorkList")
    Call<JobList> getHomeWorkList(@Body RequestBody body);

   
    @POST("class/previewLesson")
    Call<LessonResource> previewLesson(@Body RequestBody body);

  
    @POST("class/toLogin")
    Call<UserInfo> toLogin(@Body RequestBody body);

   
    @POST("class/teamList")
    Call<TeamClassList> getTeamList(@Body RequestBody body);

 
    @POST("class/send")
    Call<BaseResponse> sendMessage(@Body RequestBody body);

    /**
     * Multipart call: each text field must be its own RequestBody part in the map, and the file is sent as
     * a single MultipartBody.Part part.
     */
    @Multipart
    @POST("class/addTeam")
    Call<BaseResponse> addTeam(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    
    @POST("class/delWork")
    Call<BaseResponse> deleteWork(@Body RequestBody body);

   
    @POST("class/getStudentWorkList")
    Call<StudentInfoResponse> getStudentWorkList(@Body RequestBody body);

    /**
     * Same part layout as addTeam: text fields as a map of RequestBody parts plus one file part.
     */
    @Multipart
    @POST("class/updateWork")
    Call<BaseResponse> updateWork(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

   
    @POST("class/getWorkList")
    Call<HkSubItemList> getWorkList(@Body RequestBody body);

  
    @POST("class/addHomework")
    Call<BaseResponse> addHomework(@Body RequestBody body);

    
    @POST("class/delHomeWork")
    Call<BaseResponse> deleteHomework(@Body RequestBody body);

 
    /**
     * outside/teacher/getLesson is also declared by getOutsideLessonSummary and
     * getOutsideLessonInfo. Choose the method whose model, ResourceIds, FamousVideoResources or
     * ResourceValues, holds the fields you need.
     */
    @POST("outside/teacher/getLesson")
    Call<ResourceIds> getOutsideLesson(@Body RequestBody body);

    /**
     * 外部放映资源包练习资源列表
     */
    @POST("outside/teacher/getSetWord")
    Call<PagedResponse<CharacterItem>> getOutsideSetWord(@Body RequestBody body);

    /**
     * 外部放映资源包播放
     */
    @POST("outside/teacher/getWorld")
    Call<MediaResources> getOutsideWorld(@Body RequestBody body);

    /**
     * 内置资源包练习资源列表
     */
    @POST("lesson/teacher/getSetWord")
    Call<PagedResponse<CharacterItem>> getSetWordForTeacher(@Body RequestBody body);

    /**
     * 内置资源包播放
     */
    @POST("lesson/teacher/getWorld")
    Call<MediaResources> getTeacherWorld(@Body RequestBody body);

    
    @POST("lesson/teacher/getLessonPage")
    Call<PagedResponse<Lesson>> getTeacherLessonPage(@Body RequestBody body);

    @POST("outside/teacher/getLesson")
    Call<FamousVideoResources> getOutsideLessonSummary(@Body RequestBody body);//外部放映获取地址及范读

    /**
     * lesson/teacher/getLesson mirrors the outside path with the same three models, here and in
     * getTeacherLessonDetail and getTeacherLessonInfo.
     */
    @POST("lesson/teacher/getLesson")
    Call<FamousVideoResources> getTeacherLesson(@Body RequestBody body);

    /**
     * 内置资源包资源列表
     */
    @POST("lesson/teacher/getLesson")
    Call<ResourceIds> getTeacherLessonDetail(@Body RequestBody body);

   
    @POST("outside/teacher/getLesson")
    Call<ResourceValues> getOutsideLessonInfo(@Body RequestBody body);

  
    @POST("lesson/teacher/getLesson")
    Call<ResourceValues> getTeacherLessonInfo(@Body RequestBody body);

    /**
     * activatePad and loginPad both return TeacherPad, while quitPad returns only a status.
     */
    @POST("pad/teacher/activation")
    Call<TeacherPad> activatePad(@Body RequestBody body);

  
    @POST("pad/teacher/login")
    Call<TeacherPad> loginPad(@Body RequestBody body);

   
    @POST("pad/teacher/quit")
    Call<BaseResponse> quitPad(@Body RequestBody body);

    
    /**
     * The app and the pad ask different paths for update information, but both parse an
     * UpdateInfo.
     */
    @POST("app/getMessage")
    Call<UpdateInfo> getAppMessage(@Body RequestBody body);
    
    @POST("pad/getMessage")
    Call<UpdateInfo> getPadMessage(@Body RequestBody body);

 
    @POST("pad/stdent/status")
    Call<SumResult> getStudentStatus(@Body RequestBody body);

    
    /**
     * Multipart like addTeam, but the reply is a ScoreResponse; the order of the two annotations
     * has no effect.
     */
    @POST("writerecord/imageGrade")
    @Multipart
    Call<ScoreResponse> gradeImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}
