package com.melnenix.data2;

import c.h.a_2;

public class ImageCounter {
    int count=0;
    public a_2<Integer> countObservable= a_2.g();

    private ImageCounter(){

    }
    private static ImageCounter instance;

    /**
     * Created lazily on first call, with no lock; all callers share this one counter.
     */
    public static ImageCounter getInstance(){
        if(instance==null){
            instance=new ImageCounter();
        }
        return instance;
    }

    /**
     * Stores the value, then pushes it to countObservable.
     */
    public void setCount(int count){
        this.count=count;
        countObservable.a(count);
    }


    public a_2<Integer> getCountObservable(){
        return countObservable;
    }
}
