package com.dralaNia.download.ui;

import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;
import com.dralaNia.binding.DownloadBinding;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.model.Download;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The downloads list: a row a download, with its poster, size, progress and state. */
final class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
    /**
     * The adapter keeps its own list; setItems copies the entries, so later changes to the
     * caller's list aren't shown until the next setItems.
     */
    private final List<Download> items = new ArrayList<>();
    /**
     * Listeners default to no-ops, so rows can be bound before any listener is set.
     */
    private Consumer<Download> clickListener = download -> {};
    private Consumer<Download> longClickListener = download -> {};
    private Consumer<Download> removeListener = download -> {};
    private Consumer<Download> moveListener = download -> {};
    private Consumer<Download> downloadClickListener = download -> {};

    void setClickListener(Consumer<Download> listener) {
        clickListener = listener;
    }

    void setLongClickListener(Consumer<Download> listener) {
        longClickListener = listener;
    }

    void setOnRemoveListener(Consumer<Download> listener) {
        removeListener = listener;
    }

    void setOnMoveListener(Consumer<Download> listener) {
        moveListener = listener;
    }

    void setOnDownloadClickListener(Consumer<Download> listener) {
        downloadClickListener = listener;
    }

    void setItems(List<Download> downloads) {
        items.clear();
        items.addAll(downloads);
        notifyDataSetChanged();
    }

    void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    // The row of the same movie, or -1.
    int indexOf(Download download) {
        // Rows match by movie id, not by the Download object, so a new Download for the same movie
        // finds its row.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).movie.id == download.movie.id) {
                return i;
            }
        }
        return -1;
    }

    // A download not listed yet is added at the end.
    void update(int index, Download download) {
        // A negative index, such as -1 from indexOf, appends; an index at or past the end makes
        // List.set throw.
        if (index < 0) {
            items.add(download);
            notifyItemInserted(items.size() - 1);
        } else {
            items.set(index, download);
            notifyItemChanged(index);
        }
    }

    void remove(Download download) {
        // A download that isn't listed is ignored.
        int index = indexOf(download);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownloadViewHolder(DownloadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    final class DownloadViewHolder extends BaseViewHolder<Download> {
        private final DownloadBinding binding;

        DownloadViewHolder(DownloadBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        protected void bind(Download download) {
            imageLoader.load(download.movie.poster)
                    .placeholder(R.drawable.photo_poster_medium)
                    .error(R.drawable.photo_poster_medium)
                    .into(binding.imageMoviePoster);
            binding.textMovieName.setText(download.movie.name);
            binding.textMovieFileSize.setText(Formatter.formatFileSize(context, download.info.fileSize));
            // Bytes on disk over the expected size; a zero size gives 0 instead of dividing by
            // zero. Multiplying before dividing keeps whole percents, e.g. 30 MB written of 120 MB
            // gives 25.
            int percent = download.info.fileSize == 0 ? 0 : (int) (new File(Uri.parse(download.filePath).getPath()).length() * 100 / download.info.fileSize);
            // A finished download shows 100 whatever is on disk.
            binding.progressDownload.setProgress(download.isFinished() ? 100 : percent);
            binding.textDownloadProgress.setText(getString(R.string.download_progress, download.isFinished() ? 100 : percent));
            // Indexed by ordinal: a state without an entry here throws
            // ArrayIndexOutOfBoundsException.
            binding.textDownloadStatus.setText(STATUS[download.state.ordinal()]);
            // Holders are recycled for other downloads, so the listeners are set again on every
            // bind.
            itemView.setOnClickListener(view -> clickListener.accept(download));
            itemView.setOnLongClickListener(view -> {
                longClickListener.accept(download);
                // True consumes the long press.
                return true;
            });
            binding.textDownloadRemove.setOnClickListener(view -> removeListener.accept(download));
            binding.textDownloadMove.setOnClickListener(view -> moveListener.accept(download));
            binding.imageActionPlayPause.setOnClickListener(view -> downloadClickListener.accept(download));
        }
    }

    // the status shown for each DownloadState, in its order
    private static final int[] STATUS = {R.string.download_status_queued, R.string.movie_downloadbar_downloading,
            R.string.movie_downloadbar_pause, R.string.movie_downloadbar_done, R.string.download_status_moved,
            R.string.movie_button_download_missing, R.string.E_download_expired, R.string.dialog_button_remove};
}
