/*
 * Maps the delete list view's onDelete attribute to ListItemDeleteEvent, so a bound command runs
 * each time the list reports a deleted position.
 */
package com.melnenix.awesomecollage.deletelist;

import com.melnenix.awesomecollage.view.MyDeleteListView;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class DeleteListViewBinding implements ViewBinding<MyDeleteListView> 
{

	@Override
	public void mapBindingAttributes(
			BindingAttributeMappings<MyDeleteListView> mappings) 
	{
        mappings.mapEvent(ListItemDeleteEvent.class, "onDelete");
	}

}
