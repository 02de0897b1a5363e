package com.dormevio.zhiyue.android.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Share {
    /** Keeps a share item for each article being shared: the result codes WeChat handed back for it. */
    public static class ShareSNSManager {
        private final Map<String, List<Integer>> items = new HashMap<>();

        /** Registers the item of an article whose share is being sent. */
        public void addItem(String articleId) {
            items.put(articleId, new ArrayList<>());
        }

        public boolean existItem(String articleId) {
            return items.containsKey(articleId);
        }

        public List<Integer> getItem(String articleId) {
            return items.get(articleId);
        }

        /** Drops the codes kept from earlier answers, before the new one is recorded. */
        public void resetItem(String articleId, int errCode) {
            items.get(articleId).clear();
        }

        public void updateItem(String articleId, int errCode) {
            items.get(articleId).add(errCode);
        }
    }
}
