/*
 * Gson fills listRecommended from the key of that name, leaving it null when the answer lacks the
 * key.
 */
package net.belnovio.api;

import java.util.List;

import net.belnovio.model.RecommendedModel;

/**
 * The server's answer to fungsi=other.
 */
public class RecommendedResponse {
    private List<RecommendedModel> listRecommended;

    public List<RecommendedModel> getListRecommended() {
        return listRecommended;
    }
}
