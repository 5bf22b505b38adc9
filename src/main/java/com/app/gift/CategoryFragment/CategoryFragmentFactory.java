/*
 * Builds the fragments for the category screens and caches most of them in static maps keyed by
 * tab index. A CategoryType value selects the branch in each getter, and the index selects the
 * concrete fragment. Cached fragments are created on the first request for an index and returned
 * as the same instance on later requests, until a map is cleared. The Special and GiftScreen
 * branches create a new fragment on every call. The maps are static, so they are shared by every
 * caller for the life of the process.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;

import com.app.gift.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class CategoryFragmentFactory {
	private static String TAG = "FragmentFactory";
	/**
	 * Each map is a plain HashMap with no locking and holds one fragment per index. An index with
	 * no matching fragment class is never stored.
	 */
	private static Map<Integer, SecondBaseFragment> indexFragments = new HashMap<Integer, SecondBaseFragment>();
	private static Map<Integer, SecondBaseFragment> sexChooseFragments = new HashMap<Integer, SecondBaseFragment>();
	private static Map<Integer, SecondBaseFragment> collectFragments = new HashMap<Integer, SecondBaseFragment>();
	private static Map<Integer, SecondBaseFragment> searchFragments = new HashMap<Integer, SecondBaseFragment>();

    public static Map<Integer, SecondBaseFragment> cache = new HashMap<Integer, SecondBaseFragment>();
    public static Map<Integer, SecondBaseFragment> cateFragments = new HashMap<Integer, SecondBaseFragment>();
    public static Map<Integer, SecondBaseFragment> detailFragments = new HashMap<Integer, SecondBaseFragment>();

	/**
	 * After clearing, the next Search request in getCategoryFragment builds fresh
	 * SearchGiftFragment and SearchStrategyFragment instances. The log line is written only when
	 * there was something to remove.
	 */
	public static void clearSearchFragments () {
		if (searchFragments.size()>0) {
            Logger.log(TAG, "清除mSearchFragments缓存");
            searchFragments.clear();
		}
	}

    /**
     * Only CategoryType.Cate is handled, so any other type returns null. Index 0 gives a
     * StrategyCateFragment and index 1 a GiftCateFragment. Any other index returns null and caches
     * nothing.
     */
    public static SecondBaseFragment getCateFragment(int index,CategoryType type) {
        SecondBaseFragment fragment = null;
        switch (type) {
            case Cate:
                fragment = cateFragments.get(index);
                if(fragment == null) {
                    if(index == 0) {
                        fragment = new StrategyCateFragment();
                    } else if(index == 1) {
                        fragment = new GiftCateFragment();
                    }

                    if(fragment != null) {
                        cateFragments.put(index,fragment);
                    }
                }
                break;
        }

        return fragment;
    }

    /**
     * Special builds a new fragment on every call: type 1 gives SpecialFragment and type 0 gives
     * SpecialAllGiftFragment, both with the id and index as arguments. Any other type returns
     * null.
     */
    public static SecondBaseFragment getSpecialFragment(String id, int index, int type, CategoryType category) {
        SecondBaseFragment fragment = null;
        switch (category) {
            case Special:
                if (type == 1) {
                    fragment = new SpecialFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);// 专题id
                    bundle.putInt("index", index);
                    fragment.setArguments(bundle);
                    break;
                } else if (type == 0) {
                    fragment = new SpecialAllGiftFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);// 专题id
                    bundle.putInt("index", index);
                    fragment.setArguments(bundle);
                }
                break;

            case StrategyCateDetail:
                // An entry already in detailFragments is returned as it is and keeps the id it was
                // built with. A newly built detail fragment gets only the id, for index 0, 1 or 2.
                fragment = detailFragments.get(index);
                if(fragment == null) {
                    if(index == 0) {
                        fragment = new StrategyCateDetailChoiceFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id",id);
                        fragment.setArguments(bundle);
                    } else if(index == 1) {
                        fragment = new StrategyCateDetailAllFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id",id);
                        fragment.setArguments(bundle);
                    } else if(index == 2) {
                        fragment = new StrategyCateDetailStrategyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id",id);
                        fragment.setArguments(bundle);
                    }
                }
                break;
        }

        return fragment;
    }

    /**
     * For a cached branch, the id and index are read only the first time an index is built. For
     * example, a call with index 3 and id "a", followed by one with index 3 and id "b", returns
     * the OtherFragment that still holds "a".
     */
    public static SecondBaseFragment getCategoryFragment(String id, int index, CategoryType type) {
        SecondBaseFragment baseFragment = null;
        
        switch (type) {
            case IndexCategory:
                baseFragment = indexFragments.get(index);
                if (baseFragment == null) {
                    // Index 0 is the ChoiceFragment, which takes no arguments. Every positive
                    // index shares the OtherFragment class with its own index and id. A negative
                    // index yields null and is not cached.
                    if (index == 0) {
                        baseFragment = new ChoiceFragment();
                    } else if (index >= 1) {
                        baseFragment = new OtherFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", index);
                        bundle.putString("id", id);
                        baseFragment.setArguments(bundle);
                    }

                    if (baseFragment != null) {
                        indexFragments.put(index, baseFragment);
                        }
                }
                break;
            case SexChoose:
                baseFragment = sexChooseFragments.get(index);
                if (baseFragment == null) {
                    // Indexes 0 to 3 map to the four sex-choose tabs; any other index returns
                    // null.
                    if (index == 0) {
                        baseFragment = new SexChooseAllFragment();
                    } else if (index == 1) {
                        baseFragment = new SexChooseManFragment();
                    }else if (index == 2) {
                        baseFragment = new SexChooseWomanFragment();
                    }else if (index == 3) {
                        baseFragment = new SexSpecialFragment();
                    }
                    if (baseFragment != null) {

                        sexChooseFragments.put(index, baseFragment);
                    }
                }
                break;
            case Collect:
                baseFragment = collectFragments.get(index);
                if (baseFragment == null) {
                    if (index == 0) {
                        baseFragment = new CollectGiftFragment();
                    } else if (index == 1) {
                        baseFragment = new CollectStrategyFragment();
                    }

                    if (baseFragment != null) {

                        collectFragments.put(index, baseFragment);
                    }
                }
                break;
            case Search:
                baseFragment = searchFragments.get(index);
                if (baseFragment == null) {
                    if (index == 0) {
                        baseFragment = new SearchGiftFragment();
                    } else if (index == 1) {
                        baseFragment = new SearchStrategyFragment();
                    }

                    if (baseFragment != null) {

                        searchFragments.put(index, baseFragment);
                    }
                }
                break;

            case GiftScreen:
                // GiftScreen fragments are never cached, so each call returns a new instance, or
                // null for an index outside 0 to 2.
                if (index == 0) {
                    baseFragment = new GiftScrrenChoiceFragment();
                } else if (index == 1) {
                    baseFragment = new GiftAllFragment();
                } else if (index == 2) {
                    baseFragment = new GiftScreenStrategyFragment();
                }
                
                break;
            
        }
        return baseFragment;
    }
}
