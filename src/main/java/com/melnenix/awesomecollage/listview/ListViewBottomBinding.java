/*
 * Extends the stock ListView binding. super runs first so the parent's mappings stay, then
 * onBottom is added, raised by ListViewBottomEvent.
 */
package com.melnenix.awesomecollage.listview;

import android.widget.ListView;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.widget.listview.ListViewBinding;

public class ListViewBottomBinding extends ListViewBinding
{
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<ListView> mappings)
    {
        super.mapBindingAttributes(mappings);
        mappings.mapEvent(ListViewBottomEvent.class, "onBottom");
    }
}
