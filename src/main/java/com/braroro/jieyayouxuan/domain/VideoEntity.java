/*
 * Plain holder for a video's file path, title, duration, size and ID.
 */
package com.braroro.jieyayouxuan.domain;

public class VideoEntity {
    public String filePath;// 视频文件路径
    public String title;
    public int duration;//时长
    public int ID;
    public int size;

}
