/*
 * Implements SquareApi on top of the HTTP endpoints. The three listing calls all use
 * square/getImageList.do and differ only in the pageNo, id and range they send; the other calls
 * use comment/ and square/ paths. Every method returns at once, and the server's answer reaches
 * the caller's JsonResponseListener through the ApiRequest.
 */
package com.melnenix.data2;

import com.a.a.client.HttpClient2;
import com.melnenix.Control.pm.WebService;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method builds a map of string parameters and hands an ApiRequest to HttpClient2.getInstance().enqueue(); numbers go
 * out as decimal text.
 */
public class SquareWebApi implements SquareApi {
    private final WebService webService;

    public SquareWebApi(WebService webService) {
        this.webService = webService;
    }

    //range: 1全部,2自己,3朋友
    String rangeName(int range){
        // Maps the repos' range codes to server names; any other value is sent as an empty range.
        if(range==1){
            return "all";
        }else if(range==2){
            return "mine";
        }else if(range==3){
            return "friend";
        }else {
            return "";
        }
    }

    @Override
    public void loadImagePage(int pageNo, int pageSize, JsonResponseListener<Void> listener) {
        //构建parameters
        Map<String, String> parameters = new HashMap<String, String>();
        // The id is fixed at 0 and the range at mine, so only the page number moves between calls;
        // MineImageRepo pages its own images this way.
        parameters.put("id", Long.toString(0));
        parameters.put("pageNo", pageNo + "");
        parameters.put("pageSize", pageSize + "");
        parameters.put("range", "mine");
        ApiRequest request = new ApiRequest("square/getImageList.do", parameters, listener, null);
        HttpClient2.getInstance().enqueue(request);
    }


    //加载第一页数据
    @Override
    public void loadImagesByRange(long pageSize, int range, JsonResponseListener<Void> listener) {
        //构建parameters
        Map<String, String> parameters = new HashMap<String, String>();
        //第一页
        parameters.put("pageNo", 1 + "");
        // No id key is sent, so this request is located only by page 1 and the range name.
        parameters.put("pageSize", pageSize + "");
        parameters.put("range", rangeName(range));
        ApiRequest request = new ApiRequest("square/getImageList.do", parameters, listener, null);
        HttpClient2.getInstance().enqueue(request);
    }

    @Override
    public void loadImagesFromId(long id,long pageSize, int range, JsonResponseListener<Void> listener) {
        //构建parameters
        Map<String, String> parameters = new HashMap<String, String>();
        // The anchor id selects where the list continues; pageNo stays 1 on every call. A page
        // size of 60 goes out as the text 60.
        parameters.put("id",id+"");
        parameters.put("pageNo", 1 + "");
        parameters.put("pageSize", pageSize + "");
        parameters.put("range", rangeName(range));
        ApiRequest request = new ApiRequest("square/getImageList.do", parameters, listener, null);
        HttpClient2.getInstance().enqueue(request);
    }

    @Override
    public void loadComments(long userId,long otherUserId,long imageId, long pageNo, long pageSize, JsonResponseListener<Void> listener) {
        Map<String, String> params = new HashMap<String, String>();
        // otherUserId is sent under id and userId under groupId.
        params.put("id", otherUserId + "");
        params.put("groupId", userId+"");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        ApiRequest request = new ApiRequest("comment/getComments",params,listener,null);
        HttpClient2.getInstance().enqueue(request);
    }

    @Override
    public void addComment(long userId,long otherUserId, long groupId, String content,JsonResponseListener<Void> listener) {
        Map<String, String> params = new HashMap<String, String>();
        // The groupId argument is sent as parentId, while userId goes under groupId.
        params.put("id", otherUserId + "");
        params.put("groupId", userId+"");
        params.put("content", content);
        params.put("parentId", groupId + "");

        ApiRequest request = new ApiRequest("comment/addComment",params,listener,null);
        HttpClient2.getInstance().enqueue(request);
    }

    //点赞
    @Override
    public void praiseImage(long userId,long otherUserId,JsonResponseListener<Void> listener) {
        //构建parameters
        Map<String, String> parameters = new HashMap<String, String>();
        // Same keys as cancelPraise below; only the request path differs.
        parameters.put("id", otherUserId+"");
        parameters.put("groupId",userId+"");

        ApiRequest request = new ApiRequest("square/praise", parameters, listener, null);
        HttpClient2.getInstance().enqueue(request);
    }

    //delete
    @Override
    public void deleteImage(long imageId, JsonResponseListener<Void> listener) {
        //构建parameters
        Map<String, String> params = new HashMap<String, String>();
        // Sent under the key squreImageId, as the endpoint path spells it.
        params.put("squreImageId", imageId+"");

        ApiRequest request = new ApiRequest("square/deleteSqureImg",params,listener,null);
        HttpClient2.getInstance().enqueue(request);
    }

    //取消点赞
    @Override
    public void cancelPraise(long userId,long otherUserId, JsonResponseListener<Void> listener) {
        //构建parameters
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("id", otherUserId+"");
        parameters.put("groupId",userId+"");

        ApiRequest request = new ApiRequest("square/cancelPraise",parameters,listener,null);
        HttpClient2.getInstance().enqueue(request);
    }

    //fetchImageInfo
    @Override
    public void fetchImageInfo(long userId, long imageId, JsonResponseListener<Void> listener) {
        Map<String, String> parameters = new HashMap<String, String>();
        // Long.toString gives the same decimal text as the string concatenation used elsewhere.
        parameters.put("groupId",Long.toString(userId));
        parameters.put("id",Long.toString(imageId));
        ApiRequest request = new ApiRequest("square/getImageInfo", parameters, listener, null);
        HttpClient2.getInstance().enqueue(request);
    }
}
