/*
 * Process-wide image count. getInstance lazily makes the single instance; setCount stores the
 * number and emits it on a BehaviorSubject. Subscribers get nothing before the first setCount and
 * the latest count after it.
 */
package com.melnenix.data2;

import rx.subjects.BehaviorSubject;

public class ImageCounter {
    int count=0;
    public BehaviorSubject<Integer> countObservable= BehaviorSubject.create();

    private ImageCounter(){

    }
    private static ImageCounter instance;

    public static ImageCounter getInstance(){
        if(instance==null){
            instance=new ImageCounter();
        }
        return instance;
    }

    public void setCount(int count){
        this.count=count;
        countObservable.onNext(count);
    }


    public BehaviorSubject<Integer> getCountObservable(){
        return countObservable;
    }
}
