/*
 * Navigation callbacks for going back, opening the cloud album, local album, settings or picture
 * show, and showing a message by resource id.
 */
package com.melnenix.fregment.pm;

public interface MainNavigator {


    void goBack();

    /**
     * 打开云照片
     */
    void openCloudAlbum();

    /**
     * 打开本地照片
     */
    void openLocalAlbum();

    /**
     * 打开设置
     */
    void openSettings();

    /**
     * 打开相册控制
     */
    void openPictureShow();

    /**
     * 显示信息
     *
     * @param resourceId
     */
    void showMessage(int resourceId);

}
