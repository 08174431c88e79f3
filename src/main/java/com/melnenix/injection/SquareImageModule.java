/*
 * Dagger module that binds the SquareImage passed to its constructor, plus a DisplayImageOptions
 * value, for the components that list it.
 */
package com.melnenix.injection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnenix.entity.SquareImage;

import dagger.Module;
import dagger.Provides;

@Module
public class SquareImageModule {

    /**
     * Fixed at construction, so each image needs its own module instance.
     */
    SquareImage squareImage;
    public SquareImageModule(SquareImage squareImage){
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
