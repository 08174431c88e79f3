/*
 * Dagger module that wires the square image data layer. It provides one AppConfig, a sorted data
 * set, three repositories built from SquareApi and AppConfig, and three Rx subjects kept in
 * fields. The subjects are created once per module instance, so every consumer of the same binding
 * shares one stream, and anything one consumer emits reaches all subscribers of that binding. Each
 * repository wraps a sorted data set of its own.
 */
package com.melnenix.injection;

import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.entity.SquareImage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class SquareImageDataModule {

    /**
     * The subjects live in fields so that each provider method returns the same instance on every
     * call, whatever the component scoping is.
     */
    rx.subjects.BehaviorSubject<SquareImage> squareImageSubject = rx.subjects.BehaviorSubject.create();
    rx.subjects.PublishSubject<SquareImage> updatedImageSubject = rx.subjects.PublishSubject.create();
    rx.subjects.BehaviorSubject<Integer> currentPositionSubject = rx.subjects.BehaviorSubject.create();

    @Provides
    @Named("updated_square_image")
    @Singleton
    public rx.subjects.PublishSubject<SquareImage> getUpdatedImageSubject(){
        return updatedImageSubject;
    }



    @Provides
    @Singleton
    public SortedSquareImageDataSet createSortedDataSet(AppConfig appConfig) {
        return new SortedSquareImageDataSet(appConfig);
    }

    @Provides
    @Singleton
    AllImageRepo createPrimaryDataSource(SquareApi api, AppConfig appConfig) {
        // Each repository builds its own SortedSquareImageDataSet, separate from the one
        // createSortedDataSet provides, so the three repositories never share sorted contents.
        SortedSquareImageDataSet dataSet = new SortedSquareImageDataSet(appConfig);
        AllImageRepo dataStore = new AllImageRepo(api,appConfig, dataSet);
        return dataStore;
    }

    @Provides
    @Singleton
    rx.subjects.BehaviorSubject<SquareImage> getSquareImageSubject(){
        return squareImageSubject;
    }

    @Provides
    @Singleton
    MineImageRepo createSecondaryDataSource(SquareApi api, AppConfig appConfig) {
        SortedSquareImageDataSet dataSet = new SortedSquareImageDataSet(appConfig);
        MineImageRepo dataStore = new MineImageRepo(api,appConfig, dataSet);
        return dataStore;
    }


    @Provides
    @Named("square_cur_pos")
    @Singleton
    rx.subjects.BehaviorSubject<Integer> getCurrentPositionSubject(){
        return currentPositionSubject;
    }
    @Provides
    @Singleton
    FriendImageRepo createTertiaryDataSource(SquareApi api, AppConfig appConfig) {
        SortedSquareImageDataSet dataSet = new SortedSquareImageDataSet(appConfig);
        FriendImageRepo dataStore = new FriendImageRepo(api,appConfig, dataSet);
        return dataStore;
    }


    @Provides
    @Singleton
    public AppConfig createDataSetFactory() {
        return new AppConfig();
    }
}
