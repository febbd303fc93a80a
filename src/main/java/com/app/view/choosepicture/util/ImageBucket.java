/*
 * Holds one image folder: its name, an image count and its image items.
 */
package com.app.view.choosepicture.util;

import java.util.List;

/**
 * 封装一个文件夹的bean
 * 分装的是该文件夹的基本信息，
 * 它里面有一个list存着该文件下面的图片
 */
public class ImageBucket {  
     public int count = 0;  
     public String bucketName;  
     public List<ImageItem> imageList; 
}
