#!/usr/bin/env bash
# Run by Maven (generate-sources) with the build directory: unpacks the AARs that Maven copied to target/aars, puts their
# classes into target/classes, mends what Debian's aapt v1 can't read in their resources, and
# compiles the app's resources with theirs into R sources and the resources apk for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-$PWD/target}
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/assets" "$t/test-classes/com/android/tools"
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  [ -d "$d" ] && continue
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3[0-9]*
  find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;'
  find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  # <macro> values are inlined where they are used
  perl -0e 'my %m; for (@ARGV) { local $/; open F, $_; my $s = <F>; close F;
      while ($s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $m{$1} = $2 } }
    exit unless %m;
    for (@ARGV) { local $/; open F, $_; my $s = <F>; close F; my $o = $s;
      $s =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g; $s =~ s{\@macro/([\w.]+)}{$m{$1}}g;
      if ($s ne $o) { open F, ">", $_; print F $s; close F } }' $(find "$d/res" -name '*.xml')
done

# attr/lStar (API 31) is missing from Debian's API-29 framework: a tiny framework apk defines it
if [ ! -f "$t/lstar.apk" ]; then
  l=$t/lstar; mkdir -p "$l/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$l/AndroidManifest.xml"
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$l/res/values/values.xml"
  aapt package -f -x -M "$l/AndroidManifest.xml" -S "$l/res" -F "$t/lstar.apk"
fi

res=(-S src/main/res); pkgs=()
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$t/lstar.apk" \
  -J "$t/generated-sources/r" -F "$t/resources.apk" 2> >(grep -v "ResourceType W" >&2)

cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.apk
android_custom_package=com.ixvotia.red_guard_app
END
