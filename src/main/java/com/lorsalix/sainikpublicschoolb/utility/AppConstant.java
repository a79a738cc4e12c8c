/*
 * Shared constants: gallery grid settings, the accepted image extensions, and string keys for
 * user, role, connection string and school details.
 */
package com.lorsalix.sainikpublicschoolb.utility;

import java.util.Arrays;
import java.util.List;

public class AppConstant {

    public static final String PHOTO_ALBUM = "Gallery";
    public static final int NUM_OF_COLUMNS = 3;
    public static final int GRID_PADDING = 8;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException. The entries are lowercase, so an uppercase extension such as
     * JPG matches only if the caller lowercases it first.
     */
    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
    public static final String LOGIN_STAY = "LoginStay";
    public static final String USER_ID = "userID";
    public static final String CONNECTION_STRING = "ConnectionString";
    public static final String INSTITUTE_ID = "InstituteID";
    public static final String ROLE_ID = "ROLE_ID";
    public static final String CONNECTION_STRING_POST = "connectionStringPost";
    public static final String SCHOOL_NAME = "SchoolName";
    public static final String SCHOOL_LOGO_URL = "SchoolLogoUrl";
    public static final String DOB = "Dob";
    public static final String CLASS_ID = "ClassID";
    public static final String ClassBatch_Master_ID = "ClassBatchMasterID";
    public static final String REGISTRATION_NUMBER = "RegistrationNumber";

}
