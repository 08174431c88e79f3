/*
 * Presentation model for one catalog row. RoboBinding calls updateData with the row's position and
 * item before the getters run. getText and click read the item, and the separator hides on the
 * list's last row.
 */
package com.melnenix.fregment.pm;

import android.view.View;

import java.util.List;

import org.robobinding.itempresentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class SquareCatalogIPM extends AbstractPresentationModel implements ItemPresentationModel<SquareCatalogPM.CatalogItem>{
    SquareCatalogPM.CatalogItem blob;
    int position,totalCount;
    List<SquareCatalogPM.CatalogItem> catalogs;
    public SquareCatalogIPM(List<SquareCatalogPM.CatalogItem> catalogs){
        this.catalogs = catalogs;
    }

    public String getText() {
        return blob.title;

    }

    // the last item shows no separator
    public int getSepratorVisibility(){
        // The size is read on every call. E.g. with 4 items, position 3 gives GONE; an empty list
        // gives -1, which matches no position.
        totalCount = catalogs.size();
        return (totalCount-1==position)?View.GONE:View.VISIBLE;
    }

    public void click(){
        // An item with no action makes the click do nothing.
        if(blob.action!=null) blob.action.run();
    }

    @Override
    public void updateData(int position, SquareCatalogPM.CatalogItem blob) {
        this.blob = blob;this.position = position;
    }
}
