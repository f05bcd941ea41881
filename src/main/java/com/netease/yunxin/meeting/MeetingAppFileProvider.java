/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package com.netease.yunxin.meeting;

import androidx.core.content.FileProvider;

public class MeetingAppFileProvider extends FileProvider {

}
