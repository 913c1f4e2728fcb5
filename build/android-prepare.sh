#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml). Turns the AARs that
# maven-dependency-plugin copied into ${AAR_DIR}/main/*.aar (compile scope) and
# ${AAR_DIR}/test/*.aar (test scope) into:
#  - class files: main AARs -> ${CLASSES_DIR}, test AARs -> ${TEST_CLASSES_DIR}; javac and
#    surefire see them there (Maven never puts an .aar on a class path);
#  - one aapt run over the app's res/ plus every AAR's res/, linked against framework-res.apk:
#    ${RES_APK} (resources.arsc + binary XML, which Robolectric loads) and the app's R.java;
#  - R.java for each AAR package that has a non-empty R.txt, holding only that library's
#    symbols with the final ids (what the library's classes.jar refers to at run time).
# All generated sources go to ${GEN_DIR}. Skips itself when nothing changed since last run.
set -euo pipefail
: "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${GEN_DIR:?}" "${RES_APK:?}"
: "${MANIFEST:?}" "${RES_DIR:?}" "${ANDROID_PACKAGE:?}" "${SRC_DIR:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

stamp=$AAR_DIR/.prepared
if [ -f "$stamp" ] && [ -f "$RES_APK" ] && [ -d "$CLASSES_DIR/androidx" ] && [ -d "$GEN_DIR" ] &&
   [ -z "$(find "$RES_DIR" "$(dirname "$RES_DIR")/assets" "$MANIFEST" "$AAR_DIR" "$0" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  exit 0
fi
rm -f "$stamp"

res_args=(-S "$RES_DIR")   # the first -S wins over later ones
libs=()                    # "package<TAB>path/to/R.txt"
for scope in main test; do
  [ -d "$AAR_DIR/$scope" ] || continue
  case $scope in main) dest=$CLASSES_DIR ;; test) dest=$TEST_CLASSES_DIR ;; esac
  mkdir -p "$dest"
  for aar in "$AAR_DIR/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$dest"; fi
    for jar in "$dir"/libs/*.jar; do if [ -e "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # Make aapt2-era values files palatable to aapt (v1):
      #  - <attr format=".." name="android:x"/> in a declare-styleable is taken as a second
      #    definition of the framework attr ("has already been defined"): drop the format;
      #  - <id name="x"/> ("Found tag id where item is expected"): write <item type="id" .../>.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      libs+=("$pkg	$dir/R.txt")
    fi
  done
done

# aapt (v1) fails on "@id/x" used before the "@+id/x" that declares it later in the same file
# (material >= 1.3.0 does this); aapt2 does not. Declare every "@+id/" of the libraries up front.
ids_res=$AAR_DIR/ids-res
rm -rf "$ids_res"; mkdir -p "$ids_res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 3; i < ${#res_args[@]}; i += 2)); do grep -rhoE '@\+id/[A-Za-z0-9_]+' "${res_args[i]}" || true; done |
    sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$ids_res/values/ids.xml"
res_args+=(-S "$ids_res")

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$RES_APK")"
symbols_dir=$(dirname "$RES_APK")
assets_dir=$(dirname "$RES_DIR")/assets   # src/main/assets, packed into the apk as on a device
assets_args=(); [ -d "$assets_dir" ] && assets_args=(-A "$assets_dir")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" "${assets_args[@]}" \
  -J "$GEN_DIR" --output-text-symbols "$symbols_dir" \
  -F "$RES_APK"

# Library R classes: the symbols listed in the AAR's R.txt, with the ids from the final R.txt.
# Symbols a library lists that the final table lacks go to missing-symbols.txt (a library
# class that uses one fails with NoSuchFieldError).
: > "$AAR_DIR/missing-symbols.txt"
for lib in "${libs[@]}"; do
  pkg=${lib%%	*}; rtxt=${lib#*	}
  [ "$pkg" = "$ANDROID_PACKAGE" ] && continue
  # the first commit holds these R classes itself
  [ -f "$SRC_DIR/${pkg//.//}/R.java" ] && continue
  out=$GEN_DIR/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v missing="$AAR_DIR/missing-symbols.txt" '
    NR == FNR { final[$2 " " $3] = $0; next }     # final R.txt: "int attr foo 0x7f010001"
    !(($2 " " $3) in final) { print pkg ": " $2 " " $3 >> missing; next }  # gone in the versions used
    seen[$2 " " $3]++ { next }
    {
      split(final[$2 " " $3], f, " ")
      type = f[2]; name = f[3]
      value = final[$2 " " $3]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
      if (!(type in body)) order[++n] = type
      body[type] = body[type] "    public static " (f[1] == "int[]" ? "int[] " : "int ") name " = " value ";\n"
    }
    END {
      print "/* Generated by build/android-prepare.sh from " FILENAME ". */"
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' "$symbols_dir/R.txt" "$rtxt" > "$out"
done
touch "$stamp"
