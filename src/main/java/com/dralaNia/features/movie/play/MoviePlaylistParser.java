/*
 * Parses HLS playlists for ExoPlayer's loaders by handing every parse call to a wrapped
 * HlsPlaylistParser, so results and IOExceptions are exactly that parser's own.
 */
package com.dralaNia.features.movie.play;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;

/** Reads the HLS playlists of a stream, as ExoPlayer's own parser does (it is final, so this hands on to it). */
public final class MoviePlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {
    private final HlsPlaylistParser parser;

    public MoviePlaylistParser() {
        parser = new HlsPlaylistParser();
    }

    /**
     * For a media playlist read after its master playlist. The previous media playlist may be
     * null, and it is passed through unchanged.
     */
    public MoviePlaylistParser(HlsMasterPlaylist masterPlaylist, @Nullable HlsMediaPlaylist previousMediaPlaylist) {
        parser = new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist);
    }

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        // A fresh stream needs no state kept here, because the wrapped parser does all the work.
        return parser.parse(uri, inputStream);
    }
}
