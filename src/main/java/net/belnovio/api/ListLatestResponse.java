package net.belnovio.api;

import java.util.List;

import net.belnovio.model.ImageModel;

/**
 * The server's answer to fungsi=latest, newest first.
 */
public class ListLatestResponse {
    private List<ImageModel> listLatest;

    public List<ImageModel> getListLatest() {
        return listLatest;
    }
}
