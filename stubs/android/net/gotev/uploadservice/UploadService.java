/*
 * Stand-in for the upload service library (net.gotev.uploadservice), which no registry serves here
 * (not on Maven Central). The app only sets its NAMESPACE when it starts, so this holds that value.
 */
package net.gotev.uploadservice;

public class UploadService {

    public static String NAMESPACE;
}
