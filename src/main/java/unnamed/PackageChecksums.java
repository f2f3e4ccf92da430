/*
 * Static helpers that pass fixed arguments to two Android platform calls: a media playback metrics
 * builder and package checksum requests.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;

import com.google.android.gms.internal.ads.zzauo;
import com.google.android.gms.internal.ads.zzaym;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class PackageChecksums {
    /**
     * Sets a fixed player version string and returns the same builder, so calls can be chained.
     */
    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.8.0-alpha01");
    }

    /**
     * Requests checksums for the named package, excluding split APKs, with required-type mask 8
     * and the given installer list; results go to the supplied listener.
     */
    public static void requestChecksumsWithCallback(PackageManager packageManager, String str, ArrayList arrayList, zzauo zzauoVar) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, zzauoVar);
    }

    /**
     * Same request, differing only in the listener type accepted.
     */
    public static void requestChecksumsWithLegacyCallback(PackageManager packageManager, String str, ArrayList arrayList, zzaym zzaymVar) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, zzaymVar);
    }
}
