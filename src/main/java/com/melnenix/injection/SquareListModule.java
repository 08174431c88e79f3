/*
 * Provides the image list and the starting index for the square view pager. The data set and the
 * index are fixed when the module is constructed. The start position is bound under
 * square_start_pos, the name that SquareViewPagerComponent exports.
 */
package com.melnenix.injection;

import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.entity.SquareImage;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

@Module
public class SquareListModule {
    SortedSquareImageDataSet dataSet;
    rx.subjects.BehaviorSubject<Integer> startPosSubject;
    int startPos;

    public SquareListModule(SortedSquareImageDataSet dataSet, int startPos) {
        startPosSubject = rx.subjects.BehaviorSubject.create();
        this.dataSet = dataSet;
        this.startPos = startPos;
    }

    @Provides
    public List<SquareImage> provideSquareImages() {
        // Returns whatever list the data set holds at the moment of provision.
        return dataSet.getImages();
    }

    @Provides
    @Named("square_start_pos")
    public int provideSquareStartPos() {
        return startPos;
    }

}
