#!/usr/bin/env bash
# Android resources and AAR classes for a Maven-only build (BUILD-FACTS.md §1, §2).
#  1. unpacks every resolved AAR (list from maven-dependency-plugin) : classes into target/classes,
#     res/ into target/android/aars/<name>/res with the rewrites aapt v1 needs;
#  2. runs Debian's aapt over the manifest, src/main/res and the AARs' res, with the ids that the
#     checked-in R.java gives pinned through a public.xml made here (R.java stays the one source of
#     resource numbers), then checks the compiled table against R.java;
#  3. writes an R class for each AAR package, with only that AAR's symbols, valued from the table.
# Usage: android-resources.sh <basedir> <target> [<pkg>:<pkg>...]
#  The packages named last get an R class with every symbol of the table: the app's own code under
#  those library packages (the chat kit customisations, library R classes it names) reads them.
set -euo pipefail
base=$1
target=$2
extra=${3:-}
out=$target/android
fwres=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fwres" ] || ! command -v unzip >/dev/null; then
  echo "android-resources: aapt, framework-res or unzip missing; run: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
java=${JAVA_HOME:+$JAVA_HOME/bin/}java
classes=$target/classes
gen=$target/generated-sources/aapt
# the checked-in R classes that give resource numbers
rjava=("$base/src/main/java/com/dordanix/R.java" "$base/src/main/java/com/weltelor/utopia/svga/R.java")
mkdir -p "$out/aars" "$classes" "$gen" "$out/aapt-r" "$out/pinned-res/values"

# 1. AARs
resdirs=()
pkgs=()
IFS=':' read -r -a aars < "$out/aars.txt" || true
for aar in "${aars[@]}"; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$out/aars/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt2 syntax that aapt v1 refuses
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+)%</dimen>#<item name="\1" type="dimen" format="fraction">\2%</item>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$classes"; done
  if [ -d "$dir/res" ] && [ -f "$dir/R.txt" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg=$dir/R.txt")
  fi
done

# 2. the ids the R.java files give: "type name value" (styleable left out)
awk '/static final class [a-z_]+ *\{/ { t = $0; sub(/.*class /, "", t); sub(/ .*/, "", t); next }
     t != "styleable" && /static +(final +)?int +[A-Za-z0-9_]+ *= *[0-9]+;/ {
       for (i = 1; i < NF; i++) if ($i == "=") { v = $(i + 1); sub(/;.*/, "", v); print t, $(i - 1), v } }' "${rjava[@]}" | sort -u > "$out/rjava-ids.txt"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
res=()
[ -d "$base/src/main/res" ] && res=(-S "$base/src/main/res")
run_aapt() { # $1: the table to write; more -S folders follow
  local apk=$1; shift
  rm -rf "$out/aapt-r"; mkdir -p "$out/aapt-r"
  aapt package -f --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -I "$fwres" "${res[@]}" "$@" "${resdirs[@]}" "${assets[@]}" \
    -m -J "$out/aapt-r" --output-text-symbols "$out" -F "$apk"
}

# A first pass without pins tells which of R.java's names res/ and the AARs define; those are pinned.
echo '<resources/>' > "$out/pinned-res/values/public.xml"
run_aapt "$out/unpinned.ap_"
awk '{ print $2, $3 }' "$out/R.txt" | sort -u > "$out/defined.txt"
# ids that R.java names are all declared (ids.xml), so every one of them is pinned
# R.java numbers anim 0x7f01 and attr 0x7f04, and aapt v1 insists on attr as type 0x01: aapt gets the
# two exchanged and SwapResTypes.java puts them back (BUILD-FACTS.md §2). That needs an anim of R.java
# defined (it fixes anim at 0x04); until then attr and anim stay unpinned.
swap=$(awk 'NR == FNR { d[$1 " " $2] = 1; next } $1 == "anim" && ($1 " " $2) in d { n++ } END { print n + 0 }' "$out/defined.txt" "$out/rjava-ids.txt")
awk -v swap="$swap" 'NR == FNR { d[$1 " " $2] = 1; next } $1 == "id" || (($1 " " $2) in d && (swap > 0 || ($1 != "attr" && $1 != "anim")))' "$out/defined.txt" "$out/rjava-ids.txt" > "$out/pinned.txt"
awk 'NR == FNR { d[$1 " " $2] = 1; next } $1 != "id" && !(($1 " " $2) in d)' "$out/defined.txt" "$out/rjava-ids.txt" > "$out/undefined.txt"
: > "$out/unpinned-types.txt"
[ "$swap" -gt 0 ] || awk '$1 == "attr" || $1 == "anim"' "$out/rjava-ids.txt" > "$out/unpinned-types.txt"
awk -v ids="$out/pinned-res/values/ids.xml" 'BEGIN { print "<resources>"; print "<resources>" > ids }
  { v = $3; t = int(v / 65536) % 256   # attr and anim go to aapt with types 0x01 and 0x04 exchanged
    if ($1 == "attr" && t == 4) v -= 3 * 65536; else if ($1 == "anim" && t == 1) v += 3 * 65536
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, v
    if ($1 == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", $2 > ids }
  END { print "</resources>"; print "</resources>" > ids }' "$out/pinned.txt" > "$out/pinned-res/values/public.xml"
rm -f "$out/unpinned.ap_"
run_aapt "$out/resources.ap_" -S "$out/pinned-res"
if [ "$swap" -gt 0 ]; then
  "$java" "$base/build-tools/SwapResTypes.java" "$out/resources.ap_" "$out/swapped.ap_"
  mv "$out/swapped.ap_" "$out/resources.ap_"
  sed -i -e 's/0x7f01/0x7fXX/g' -e 's/0x7f04/0x7f01/g' -e 's/0x7fXX/0x7f04/g' "$out/R.txt"
fi

# the compiled table must hold every pinned id at R.java's value
awk '$1 == "int" { print $2, $3, $4 }' "$out/R.txt" | while read -r t n h; do echo "$t $n $((h))"; done | sort > "$out/have.txt"
sort "$out/pinned.txt" > "$out/want.txt"
wrong=$(comm -23 "$out/want.txt" "$out/have.txt" | wc -l)
if [ "$wrong" -ne 0 ]; then
  echo "android-resources: $wrong ids of R.java differ in the compiled table:" >&2
  comm -23 "$out/want.txt" "$out/have.txt" | head -20 >&2
  exit 1
fi
echo "android-resources: $(wc -l < "$out/want.txt") pinned ids verified; $(wc -l < "$out/undefined.txt") R.java resources not defined in res/ yet (target/android/undefined.txt); $(wc -l < "$out/unpinned-types.txt") attr/anim ids not pinned"

# 3. one R class per AAR package, with that AAR's symbols valued from the table
rm -rf "$gen"; mkdir -p "$gen"
for entry in "${pkgs[@]}"; do
  pkg=${entry%%=*}; rtxt=${entry#*=}
  [ "$pkg" = com.dordanix ] && continue
  file=$gen/$(echo "$pkg" | tr . /)/R.java
  [ -f "$file" ] && continue
  mkdir -p "$(dirname "$file")"
  awk -v pkg="$pkg" -v miss="$out/missing-symbols.txt" '
    NR == FNR { key = $2 " " $3; line[key] = $0; next }
    { key = $2 " " $3; if (!(key in line)) { print pkg, key >> miss; next }
      if (!($2 in seen)) { order[++nt] = $2; seen[$2] = 1 }
      body[$2] = body[$2] fmt(line[key]) }
    function fmt(l,   f, v) {
      split(l, f, " ")
      if (f[1] == "int[]") { v = l; sub(/^[^{]*/, "", v); return "    public static final int[] " f[3] " = " v ";\n" }
      return "    public static final int " f[3] " = " f[4] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= nt; i++) { t = order[i]; gsub(/    public/, "        public", body[t]); print "    public static final class " t " {\n" body[t] "    }" }
      print "}" }' "$out/R.txt" "$rtxt" > "$file"
done

# 4. full R classes for the packages named on the command line
IFS=':' read -r -a extras <<< "$extra"
for pkg in "${extras[@]}"; do
  [ -n "$pkg" ] || continue
  file=$gen/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$file")"
  awk -v pkg="$pkg" '
    { if (!($2 in seen)) { order[++nt] = $2; seen[$2] = 1 }
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); body[$2] = body[$2] "        public static final int[] " $3 " = " v ";\n" }
      else body[$2] = body[$2] "        public static final int " $3 " = " $4 ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= nt; i++) print "    public static final class " order[i] " {\n" body[order[i]] "    }"
      print "}" }' "$out/R.txt" > "$file"
done
