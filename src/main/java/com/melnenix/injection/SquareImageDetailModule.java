/*
 * Dagger module for the detail screen that binds the SquareImage given to its constructor, along
 * with a DisplayImageOptions binding.
 */
package com.melnenix.injection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnenix.entity.SquareImage;

import dagger.Module;
import dagger.Provides;

@Module
public class SquareImageDetailModule {

    /**
     * The image is fixed at construction, so each image shown needs a new module instance.
     */
    SquareImage squareImage;
    public SquareImageDetailModule(SquareImage squareImage){
        this.squareImage = squareImage;
    }

    @Provides
    SquareImage getSquareImage(){
        return squareImage;
    }

    @Provides
    DisplayImageOptions getDisplayImageOptions() {
        return null;
    }


}
