/*
 * Contract for the image-square network calls: three ways to list images (page number, first page
 * by range, after an image id) plus comments, praise, cancel praise, delete and single-image info.
 * Every method returns void and reports its result through the given JsonResponseListener<Void>.
 * SquareWebApi implements it by queuing HTTP requests.
 */
package com.melnenix.data2;

import com.melnenix.common.JsonResponseListener;

public interface SquareApi {
    //分页拿取自己发布过的照片
    void loadImagePage(int pageNo,int pageSize,JsonResponseListener<Void> listener);

    //根据range的参数，获取最新的照片列表。range=1(全部),2(自己),3(朋友)
    void loadImagesByRange(long pageSize, int range, JsonResponseListener<Void> listener);

    //根据range的参数，获取上拉后更多的照片列表。range=1(全部),2(自己),3(朋友)
    void loadImagesFromId(long beginId,long pageSize,int range,JsonResponseListener<Void> listener);

    //获取评论
    void loadComments(long userId,long otherUserId,long groupId,long pageNo,long pageSize,JsonResponseListener<Void> listener);

    //添加评论
    void addComment(long userId,long otherUserId, long groupId, String content, JsonResponseListener<Void> listener);


    //点赞 square/praise
    void praiseImage(long userId,long otherUserId,JsonResponseListener<Void> listener);

    //删除图片
    void deleteImage(long imageId,JsonResponseListener<Void> listener);
    //取消点赞 square/cancelPraise
    void cancelPraise(long userId,long otherUserId,JsonResponseListener<Void> listener);

    //获取单张image的info
    void fetchImageInfo(long userId, long imageId, JsonResponseListener<Void> listener);
}
