/*
 * Base type for the feed repositories: subclasses supply the image list, the first-page load and
 * the load-more step, and report their outcome to an optional LoadCallback. Progress goes out on
 * the shared loadState subject, which starts at 0 so new subscribers get a value before any load.
 */
package com.melnenix.data2;

import com.melnenix.entity.SquareImage;

import java.util.List;

import rx.subjects.BehaviorSubject;

public abstract  class SquareImageRepo {

    //保存load&loadMore状态：3加载中，4加载完成，1加载更多中，2加载更多完成
    public BehaviorSubject<Integer> loadState =BehaviorSubject.create(0);


    /**
     * 返回数据集
     * @return
     */
    public abstract List<SquareImage> getImages();

    /**
     * 加载数据
     * @param callback
     */
    public abstract void load(LoadCallback callback);

    /**
     * 上拉加载更多数据
     * @param callback
     */
    public abstract void loadMore(LoadCallback callback);

    public interface LoadCallback {
        /**
         * Depending on the subclass and path, this gets the failed response body as text, an empty
         * string, the raw response, or exception text.
         */
        void onError(String errorMsg);

        void onSuccess(List<SquareImage> images);
    }
}
