#!/bin/bash
# Stands in for the Android Gradle plugin: runs in Maven's generate-resources phase, after
# maven-dependency-plugin has copied the AARs to target/aar.
#  1. unpacks every AAR; its classes.jar (and libs/*.jar) go into target/classes
#  2. packages app + AAR resources with Debian's aapt into target/resources.ap_ (read by Robolectric),
#     pinning the ids of the committed R.java through a public.xml derived from it
#  3. compiles the R classes the AARs need (same ids) into target/classes
set -euo pipefail
cd "$(dirname "$0")"
T=target; X=$T/aar-x; APP_R=src/main/java/com/zalmevio/carmods/R.java
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if [ -f "$T/resources.ap_" ] && [ -z "$(find pom.xml "$0" src/main/AndroidManifest.xml src/main/res \
      $(find src/main/java -name R.java) -newer "$T/resources.ap_" -print -quit)" ]; then
  echo "android-res.sh: up to date"; exit 0
fi
rm -rf "$X" "$T/r-src" "$T/public-res"; mkdir -p "$X" "$T/classes" "$T/r-src" "$T/public-res/values"
S=(); P=()
for aar in "$T"/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    # aapt1 (Android 10) lacks the <id name=".."/> shorthand and the API 31 attr android:lStar
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
    S+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an AAR with a non-empty R.txt was compiled against an R class in its package; committed ones are kept
  if [ -s "$d/R.txt" ] && [ ! -f "src/main/java/${pkg//.//}/R.java" ]; then P+=("$pkg"); fi
done

# public.xml from the committed R.java, so that aapt gives every app resource its committed id;
# only the names that src/main/res defines are pinned (aapt stops on a pinned name that nothing defines)
DOTTED=$(grep -rhoE 'name="[^"]+\.[^"]*"' src/main/res/values*/ | sed -E 's/name="([^"]+)"/D \1/' || true)
DEFINED=$(grep -rhoE '<(string|color|dimen|style) name="[^"]+"' src/main/res/values*/ | sed -E 's/<([a-z]+) name="([^"]+)"/R \1 \2/' || true
  for f in src/main/res/*/*.*; do d=${f%/*}; d=${d##*/}; n=${f##*/}; [ "${d%%-*}" = values ] || echo "R ${d%%-*} ${n%%.*}"; done)
{ echo "$DOTTED"; echo "$DEFINED"; cat "$APP_R"; } | awk '
  function num(s,  i,n,c) { if (s !~ /^0[xX]/) return s + 0; n = 0; s = tolower(substr(s, 3))
    for (i = 1; i <= length(s); i++) { c = index("0123456789abcdef", substr(s, i, 1)) - 1; n = n * 16 + c }
    return n }
  $1 == "D" { k = $2; gsub(/\./, "_", k); dotted[k] = $2; next }
  $1 == "R" { k = $3; gsub(/\./, "_", k); defined[$2 "/" k] = 1; next }
  /static final class/ { t = $0; sub(/.*class[ \t]+/, "", t); sub(/[ \t{].*/, "", t); next }
  t != "styleable" && /static final int [A-Za-z0-9_]+[ \t]*=/ {
    n = $0; sub(/.*static final int[ \t]+/, "", n); v = n; sub(/[ \t]*=.*/, "", n); if (!((t "/" n) in defined)) next
    sub(/.*=[ \t]*/, "", v); sub(/[ \t]*;.*/, "", v); if (n in dotted) n = dotted[n]
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, num(v) }
  BEGIN { print "<resources>" } END { print "</resources>" }' > "$T/public-res/values/public.xml"

EXTRA=$(IFS=:; echo "${P[*]:1}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$T/public-res" "${S[@]}" -I "$FRAMEWORK" \
  -F "$T/resources.ap_" -J "$T/r-src" --custom-package "${P[0]}" ${EXTRA:+--extra-packages "$EXTRA"}
javac -nowarn -d "$T/classes" $(find "$T/r-src" -name R.java)
