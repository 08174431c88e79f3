/*
 * Holds one feed's images in a LinkedList kept in SquareImage's natural sort order. setImages
 * replaces the whole list and addImages merges a page while trimming to a capacity; both install a
 * new sorted list. setImages, addImages and removeImage each emit 0 on changeNotifier; updateImage
 * edits an image in place without a signal. getLastImage supplies the anchor for paging.
 * Parcelling writes and restores only the image list.
 */
package com.melnenix.data2;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnenix.entity.SquareImage;
import com.melnenix.entity.SquareImageInfo;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.subjects.PublishSubject;

//保存一个ImageRepo里全部的图片,一般先获取然后添加，供ImageRepo使用
public class SortedSquareImageDataSet implements Parcelable {


    AppConfig config;



    List<SquareImage> images = new LinkedList<>();
    /**
     * Upper bound on the size of the stored list; the constructor sets it to 420.
     */
    long capacity;

    //数据改变时发布信号0
    public PublishSubject<Integer> changeNotifier = PublishSubject.create();

    public SortedSquareImageDataSet(AppConfig config) {
        this.config = config;
        setCapacity(420L);
    }

    /**
     * Finds the image by id and updates that same object, so lists that hold it see the change.
     */
    public SquareImage updateImage(SquareImageInfo squareImageInfo) {
        SquareImage image = findImageById(squareImageInfo.getId());
        image.updateFromSquareImageInfo(squareImageInfo);
        return image;
    }

    public List<SquareImage> getImages() {
        return images;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public void removeImage(SquareImage squareImage) {
        // If no id matches, remove(null) leaves the list unchanged, but the change signal is still
        // sent.
        SquareImage image = findImageById(squareImage.getId());
        images.remove(image);
        //发布改变信号0
        changeNotifier.onNext(0);
    }

    //add 列表的类型应该和images一致
    public void addImages(List<SquareImage> squareImages) {
        // Works on copies, so neither the current list nor the argument changes until the merged
        // result is assigned. Ids are not compared, so an image present in both lists is kept
        // twice.
        LinkedList<SquareImage> held = new LinkedList<>(images);
        LinkedList<SquareImage> added = new LinkedList<>(squareImages);
        long l1 = held.size();
        long l2 = added.size();
        //当记录数量已经超出容量
        if (l1 + l2 > capacity) {
            //超出容量的个数，先从已有的部分删除，不够时再从新添加的部分删除
            long overflow = l1 + l2 - capacity;
            // Example with capacity 420: 400 held and 60 added gives overflow 40, which is at most
            // 400, so the 40 lowest held images go and no added image is dropped. With 10 held and
            // 430 added, overflow is 20 > 10, so l2 becomes 10 and l1 stays 10: all held images
            // and the 10 lowest added ones go.
            if (overflow > l1) {
                l2 = overflow - l1;
            } else {
                l1 = overflow;
                l2 = 0;
            }
            List<SquareImage> droppedHeld = new LinkedList<>();
            List<SquareImage> droppedAdded = new LinkedList<>();
            //如果l1=0 就不删除
            if (l1 > 0) {
                Collections.sort(held);
                droppedHeld = held.subList(0, (int) l1);
                // subList is a view of held, so it is copied before removeAll changes held
                // underneath it.
                held.removeAll(new LinkedList<>(droppedHeld));
            }
            if (l2 > 0) {
                // Sorted first, so the dropped images are the lowest in sort order.
                Collections.sort(added);
                droppedAdded = added.subList(0, (int) l2);
                added.removeAll(new LinkedList<>(droppedAdded));
            }
        }
        held.addAll(added);
        // Merged pages are re-sorted as a whole, so the list stays in natural order after each
        // merge.
        Collections.sort(held);
        images = held;
        //发布改变信号0
        changeNotifier.onNext(0);
    }

    /**
     * Returns the last element in sort order, or null when the list is null or empty; the repos
     * use it as the next-page anchor.
     */
    public SquareImage getLastImage() {
        SquareImage image = null;
        if (images != null && images.size() > 0) {
            image = images.get(images.size() - 1);
        }
        return image;
    }

    /**
     * Linear scan over the id field that returns the first match or null.
     */
    SquareImage findImageById(long imageId) {
        for (SquareImage image : images) {
            if (image.id == imageId) {
                return image;
            }
        }
        return null;
    }

    public void setImages(List<SquareImage> squareImages) {
        // Copies the argument, so later changes to the caller's list do not reach the set.
        LinkedList<SquareImage> sorted = new LinkedList<>(squareImages);
        Collections.sort(sorted);
        images = sorted;
        //发布改变信号0
        changeNotifier.onNext(0);
    }

    //生成可以parcel的对象
    public static final Parcelable.Creator<SortedSquareImageDataSet> CREATOR = new Parcelable.Creator<SortedSquareImageDataSet>() {
        public SortedSquareImageDataSet createFromParcel(Parcel in) {
            return new SortedSquareImageDataSet(in);
        }

        public SortedSquareImageDataSet[] newArray(int size) {
            return new SortedSquareImageDataSet[size];
        }
    };

    /**
     * Restores only the image list. config stays null, capacity is the default and changeNotifier
     * is a new instance.
     */
    private SortedSquareImageDataSet(Parcel in) {
        setCapacity(420L);
        // Fills the list created by the field initializer, using this class's class loader for the
        // elements.
        in.readList(images, getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written, matching the reading constructor above.
        dest.writeList(images);
    }
}
