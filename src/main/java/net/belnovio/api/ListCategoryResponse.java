/*
 * Gson fills listCategory from the key of that name; it is null when the answer lacks the key.
 */
package net.belnovio.api;

import java.util.List;

import net.belnovio.model.CategoryModel;

/**
 * The server's answer to fungsi=category.
 */
public class ListCategoryResponse {
    private List<CategoryModel> listCategory;

    public List<CategoryModel> getListCategory() {
        return listCategory;
    }
}
