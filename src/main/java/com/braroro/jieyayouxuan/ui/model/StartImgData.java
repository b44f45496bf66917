/*
 * Wraps one ImageData field, startImg, on top of BaseData; it stays null until set.
 */
package com.braroro.jieyayouxuan.ui.model;

public class StartImgData extends BaseData {

  private ImageData startImg;

  public ImageData getStartImg() {
    return startImg;
  }

  public void setStartImg(ImageData startImg) {
    this.startImg = startImg;
  }
}
