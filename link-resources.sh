#!/usr/bin/env bash
# Run by Maven (generate-sources) after target/aars.txt lists the AARs: unpacks each AAR's classes
# into target/classes, links its resources and the app's with Debian's aapt2 into target/app.apk,
# and writes R.java for the app and each library package but androidx.cardview, whose hand-kept
# R.java keeps its ids, to target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=() packages=()
for aar in $(tr ':' ' ' < $t/aars.txt); do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
    if [ -d "$d/res" ]; then
        $aapt2 compile --dir "$d/res" -o "$d.zip"
        res+=(-R "$d.zip")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        if [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
    fi
done
$aapt2 compile --dir src/main/res -o $t/app-res.zip
# Lines like "evlara.com.newsinternational:style/CardView.Dark = 0x7f1000c8" from the cardview R.java
awk '/static final class/ { type = $5 }
     type != "styleable" && /public static final int [A-Za-z_]+ = [0-9]+;/ {
         name = $5; if (type == "style") gsub("_", ".", name)
         printf "evlara.com.newsinternational:%s/%s = 0x%x\n", type, name, $7 }' \
    src/main/java/androidx/cardview/R.java > $t/stable-ids.txt
$aapt2 link -o $t/app.apk -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --auto-add-overlay "${res[@]}" -R $t/app-res.zip \
    --stable-ids $t/stable-ids.txt --java $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
