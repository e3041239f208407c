#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AARs that
# maven-dependency-plugin copied to target/aars on the class path, makes R with Debian's aapt,
# and tells Robolectric where the manifest and the resource package are.
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    # Robolectric's own AAR (androidx.test:monitor) belongs on the test class path only.
    case "$name" in androidx.test*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    # androidx.core's attributes clash with support-compat's; mopub's are not needed.
    case "$name" in androidx.*|com.mopub*) continue ;; esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/app.ap_ --extra-packages android.support.v7.appcompat
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$t/app.ap_
android_custom_package=vip.luckfun.goodluck.win.real.cash.money
EOF
