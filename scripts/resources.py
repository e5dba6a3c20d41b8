#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes onto the class path,
test-only ones into target/test-classes), makes their res/ readable by Debian's aapt1, and runs aapt over
src/main/res and them: R for the app package and the library packages, and target/resources.ap_.
androidx/fragment/R.java is a source file of the project, so aapt must not generate it; the values of it that
the fragment library reads are pinned in the compiled table through a generated public.xml.
Last, it points Robolectric at the manifest and the compiled resources.
"""
import glob, os, re, shutil, subprocess, zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(TOP, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(TOP, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(TOP, "src/main/res")
FRAGMENT_R = os.path.join(TOP, "src/main/java/androidx/fragment/R.java")


def version_too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) >= 30


def fix_values(text):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)

    def drop_format(m):
        return re.sub(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?', r"<attr \1", m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", drop_format, text, flags=re.S)


def unpack(aar, res_dirs, packages, classes):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(z.open(entry)) as jar:
                    jar.extractall(classes)
        manifest = z.read("AndroidManifest.xml").decode()
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        if not res:
            return
        out = os.path.join(T, "aar-res", name)
        shutil.rmtree(out, ignore_errors=True)
        for entry in res:
            folder = entry.split("/")[1]
            if version_too_new(folder):
                continue
            dest = os.path.join(out, entry[4:])
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            data = z.read(entry)
            if folder.startswith("values"):
                data = fix_values(data.decode()).encode()
            with open(dest, "wb") as f:
                f.write(data)
    res_dirs.append(out)
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    if package != "androidx.fragment":
        packages.append(package)


def generated_values(res_dirs):
    """ids.xml for every @+id of the merged files, public.xml for androidx/fragment/R.java."""
    ids = set()
    for folder in res_dirs:
        for path in glob.glob(os.path.join(folder, "*", "*.xml")):
            with open(path, encoding="utf-8", errors="replace") as f:
                ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", f.read()))
    gen = os.path.join(T, "gen-res")
    os.makedirs(os.path.join(gen, "values"), exist_ok=True)
    with open(os.path.join(gen, "values", "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    pinned = ("animator", "id", "color", "dimen", "drawable", "integer", "layout", "string")
    public = []
    kind = None
    with open(FRAGMENT_R) as f:
        for line in f:
            m = re.search(r"class (\w+) \{", line)
            if m:
                kind = m.group(1)
            m = re.search(r"int (\w+) = (\d+);", line)
            if m and kind in pinned:
                public.append('<public type="%s" name="%s" id="0x%08x"/>\n' % (kind, m.group(1), int(m.group(2))))
    with open(os.path.join(gen, "values", "public.xml"), "w") as f:
        f.write("<resources>\n" + "".join(public) + "</resources>\n")
    return gen


def lstar_package():
    """A tiny package "android" declaring attr/lStar (API 31) at its real id, a second -I for aapt."""
    d = os.path.join(T, "lstar")
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    with open(os.path.join(d, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(d, "res", "values", "lstar.xml"), "w") as f:
        f.write('<resources><attr name="lStar" format="float"/>'
                '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    apk = os.path.join(d, "lstar.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
                    "-S", os.path.join(d, "res"), "-F", apk], check=True)
    return apk


def main():
    res_dirs, packages, test_res, test_packages = [], [], [], []
    main_aars = {os.path.basename(a) for a in glob.glob(os.path.join(T, "aars", "*.aar"))}
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        unpack(aar, res_dirs, packages, os.path.join(T, "classes"))
    for aar in sorted(glob.glob(os.path.join(T, "test-aars", "*.aar"))):
        if os.path.basename(aar) not in main_aars:
            unpack(aar, test_res, test_packages, os.path.join(T, "test-classes"))
    packages.append("com.ralvario.finosdk")
    gen = generated_values([APP_RES] + res_dirs)
    r_out = os.path.join(T, "generated-sources", "r")
    os.makedirs(r_out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-I", lstar_package(), "-S", APP_RES, "-S", gen]
    for folder in res_dirs:
        cmd += ["-S", folder]
    cmd += ["-J", r_out, "--extra-packages", ":".join(packages), "-F", os.path.join(T, "resources.ap_")]
    done = subprocess.run(cmd, capture_output=True, text=True)
    if done.returncode != 0:
        raise SystemExit(done.stdout + done.stderr)
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zallaza\n"
                % (MANIFEST, os.path.join(T, "resources.ap_")))


main()
