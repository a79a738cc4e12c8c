/*
 * The same notice list screen as NoticeStudent, inherited without change.
 */
package com.lorsalix.sainikpublicschoolb;

public class NoticeAdmin extends NoticeStudent {
}
