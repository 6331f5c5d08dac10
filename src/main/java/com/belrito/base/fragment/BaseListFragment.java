package com.belrito.base.fragment;

import com.belrito.base.model.CollectionNodeModel;
import filters.FilterItem;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import shop.GraphWriter;

/** Product list of a category, loaded page by page, with filters and sorting. */
public class BaseListFragment extends BaseFragment {
    public String categoryId;
    public String categoryName;
    public String sortType;
    public int page;
    public int pageSize;
    public List<GraphWriter.Filter> filterList;
    public ArrayList<FilterItem> selectedFilterList;
    public CollectionNodeModel selectedSortKey;
    public Float maxValue;
    public Boolean shouldCalculateMaxValue;
    public JSONObject responseObject;
    /** A page of products arrived: refills the list, or extends it. */
    public void onListLoaded(boolean isRefresh, Object[] results) {
    }
}
