/*
 * Holds the fixed endpoint strings for the app's HTTP requests, all on one host and port. Most end
 * in an empty con= parameter, so callers append its value before sending. STUDENT_PROFILE_URL
 * instead ends in connectionString=, three constants end in a bare ?, and LOGIN_URL and
 * STUDENT_ATTANDANCE_URL have no query part.
 */
package com.lorsalix.sainikpublicschoolb.utility;

public class ApiConstant {

    /**
     * The app name is fixed in the query and con comes last, so appending a value completes the
     * URL.
     */
    public static final String APP_VERSION_URL = "http://203.0.113.10:1017/api/AppVersion/GetAppVersion?AppName=" +
                        "SPSSchool" + "&con=";

    /**
     * No query part, so nothing needs to be appended to this path.
     */
    public static final String LOGIN_URL = "http://203.0.113.10:1017/api/Authenticate/Authenticate";

    public static final String HOME_WORK_URL_ALL = "http://203.0.113.10:1017/api/HomeWorkMaster/GetAllHomeWork?con=";

    public static final String HOME_WORK_URL_BY_PRAMETAR = "http://203.0.113.10:1017/api/HomeWorkMaster/GetHomeWorkByClassAndSection?con=";

    public static final String HOME_WORKURL = "http://203.0.113.10:1017/api/HomeWorkMaster/GetHomeWorkByUser?con=";


    /**
     * URL_HomeWork and CREATE_HOMEWORK_URL hold the same string, so changing this endpoint means
     * updating both.
     */
    public static final String URL_HomeWork = "http://203.0.113.10:1017/api/HomeWorkMaster/AddHomeWork?con=";

    public static final String URL_exam = "http://203.0.113.10:1017/api/ExamMaster/GetExamMaster?con=";

    public static final String URL_EXAME = "http://203.0.113.10:1017/api/ExamTimeTable/GetExamTimeTable?con=";



    /**
     * Unlike the others, this query parameter is named connectionString, so the appended value
     * fills that name rather than con.
     */
    public static final String STUDENT_PROFILE_URL = "http://203.0.113.10:1017/api/StudentProfile/GetStudentProfile?connectionString=";

    /**
     * Has no query part at all, unlike the other read endpoints.
     */
    public static final String STUDENT_ATTANDANCE_URL = "http://203.0.113.10:1017/api/StudentAttendence/GetStudentAttendence";

    /**
     * All six weekday constants and ALL_ATUDENT_TIME_TABLE_URL are the same string. The URL itself
     * does not distinguish days, so the day can only come from what the caller appends.
     */
    public static final String STUDENT_TIME_TABLE_URL_MONDAY = "http://203.0.113.10:1017/api/StudentTimeTable/GetStudentTimeTable?con=";

    public static final String STUDENT_TIME_TABLE_URL_tuesday = "http://203.0.113.10:1017/api/StudentTimeTable/GetStudentTimeTable?con=";

    public static final String STUDENT_TIME_TABLE_URL_wednesday = "http://203.0.113.10:1017/api/StudentTimeTable/GetStudentTimeTable?con=";

    public static final String STUDENT_TIME_TABLE_URL_thrusday = "http://203.0.113.10:1017/api/StudentTimeTable/GetStudentTimeTable?con=";

    public static final String STUDENT_TIME_TABLE_URL_friday = "http://203.0.113.10:1017/api/StudentTimeTable/GetStudentTimeTable?con=";

    public static final String STUDENT_TIME_TABLE_URL_saturday = "http://203.0.113.10:1017/api/StudentTimeTable/GetStudentTimeTable?con=";

    /**
     * STUDENT_SUBJECT_URL and SUBJECT_LIST_URL are identical strings.
     */
    public static final String STUDENT_SUBJECT_URL = "http://203.0.113.10:1017/api/Comman/GetSubjectByClass?con=";

    public static final String STUDENT_ASSIGNMENT_URL = "http://203.0.113.10:1017/api/AssignmentMaster/GetAssignment?con=";

    public static final String STUDENT_NOTICE_URL = "http://203.0.113.10:1017/api/NoticeMaster/GetNoticeMaster?con=";

    public static final String SUB_CLASS_LIST_URL = "http://203.0.113.10:1017/api/Comman/GetSubclassByClassID?con=";

    public static final String CLASS_LIST_URL = "http://203.0.113.10:1017/api/Comman/GetAllClass?con=";

    public static final String CLASS_LIST_BYUSERID_URL = "http://203.0.113.10:1017/api/ClassMaster/GetAllClassBatchNameOnStafMapping?con=";

    public static final String SUBJECT_LIST_URL = "http://203.0.113.10:1017/api/Comman/GetSubjectByClass?con=";

    public static final String ALL_ATUDENT_TIME_TABLE_URL = "http://203.0.113.10:1017/api/StudentTimeTable/GetStudentTimeTable?con=";

    public static final String CREATE_HOMEWORK_URL = "http://203.0.113.10:1017/api/HomeWorkMaster/AddHomeWork?con=";

    public static final String UPDATE_HOMEWORK_URL = "http://203.0.113.10:1017/api/HomeWorkMaster/UpdateHomeWork?con=";

    public static final String DELETE_HOMEWORK_URL = "http://203.0.113.10:1017/api/HomeWorkMaster/DeleteHomeWork?con=";

    public static final String CREATE_NOTICE_URL = "http://203.0.113.10:1017/api/NoticeMaster/AddNotice?con=";

    public static final String UPDATE_NOTICE_URL = "http://203.0.113.10:1017/api/Notice/UpdateNotice?con=";

    public static final String DELETE_NOTICE_URL = "http://203.0.113.10:1017/api/Notice/DeleteNotice?con=";

    /**
     * SUBMIT_ATTANDANCE_URL and SUBMIT_MODIFIED_URL end in a bare ?, so the caller supplies every
     * query parameter, including the & separators between them.
     */
    public static final String SUBMIT_ATTANDANCE_URL = "http://203.0.113.10:1017/api/StudentAttendence/AddStudentAttendance?";

    public static final String SUBMIT_MODIFIED_URL = "http://203.0.113.10:1017/api/StudentAttendence/AddModifiedStudentAttendance?";

    public static final String ALL_STUDENT = "http://203.0.113.10:1017/api/Comman/GetStudentList?con=";

    public static final String ALL_ABSENT_STUDENT = "http://203.0.113.10:1017/api/Comman/GetAbsentStudentList?con=";

    public static final String GALLERY_URL = "http://203.0.113.10:1017/api/GalleryMaster/GetGalleryMaster?con=";

    /**
     * Like the attendance submit URLs, this ends in a bare ? rather than con=, so the caller
     * builds the whole query.
     */
    public static final String CHANGE_PASSWORD = "http://203.0.113.10:1017/api/ChangePassword/UpdatePassword?";
    
    public static final String FEE_STUDENT_LIST = "http://203.0.113.10:1017/api/FeeDetail/GetFeeReciptDetail?con=";

    public static final String FEE_STUDENT_DETAIL = "http://203.0.113.10:1017/api/FeeDetail/PrintFeeRecipt?con=";

    public static final String EXAM_RESULT_STUDENT = "http://203.0.113.10:1017/api/ExamMaster/StudentExamMarkReport?con=";

    public static final String SYLLABUS_BY_SUBJECT = "http://203.0.113.10:1017/api/SyllabausMaster/GetSyllabaus?con=";

    public static final String SYLLABUS_EXAM_URL = "http://203.0.113.10:1017/api/ExamMaster/GetExamSyllabus?con=";

    public static final String HOME_WORK_STATUS_URL = "http://203.0.113.10:1017/api/StudentAttendence/GetHomeWorkStatus?con=";
}
