/*
 * The artist is passed in the arguments under "item" and read back in onCreate. onCreateView
 * flattens the images of every gallery into one list, in the order the galleries and their image
 * lists come back. It binds that list to an inline adapter whose ViewHolder keeps the image view,
 * and Tools.setImage loads each row's preview URL. The list is built once each time the view is
 * created, so later changes to the artist's galleries show only after the view is created again.
 */
package com.bratalin.app.artists.profile.tabs.images;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratalin.app.R;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.GalleryImage;
import com.bratalin.app.db.entity.GalleryObject;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab showing the images of all the artist's galleries, in gallery order.
 */
public class ImagesTabFragment extends Fragment {

    private ArtistObject artistObject;

    public static Fragment newInstance(ArtistObject artistObject) {
        ImagesTabFragment imagesTabFragment = new ImagesTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", artistObject);
        imagesTabFragment.setArguments(bundle);
        return imagesTabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artistObject = (ArtistObject) getArguments().getSerializable("item");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.images_tab_fragment, container, false);
        // Example: galleries holding 3 and 2 images give a five-row list, and the second gallery's
        // images sit at positions 3 and 4.
        List<GalleryImage> images = new ArrayList<>();
        for (GalleryObject gallery : artistObject.getGalleries())
            images.addAll(gallery.getImages());
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<ImageHolder>() {
            @Override
            public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.images_tab_item, parent, false));
            }

            @Override
            public void onBindViewHolder(ImageHolder holder, int position) {
                // Only the preview URL is loaded; a recycled holder receives the new row's URL
                // here.
                Tools.setImage(getActivity(), images.get(position).getPreviewURL(), holder.image);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        return view;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding a row does not search its views again.
         */
        final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gallery_image);
        }
    }
}
