/*
 * Read-only view of an image's ids, rating, picture counts, supplier, sale, purchase, praise and
 * comment figures.
 */
package com.melnenix.data2;

public interface SquareImageDetail {
    long getImageId();
    long getId();
    int getIsBuy();

    int getRating();

    int getRequestPicNum();

    int getShowPicNum();

    long getSupplierId();

    //点赞数量
    int getPraiseNum();

    int getBuyNum();

    int getIsOnSale();
    //点赞与否
    boolean getPraise();

    int getComentsNum();
}
