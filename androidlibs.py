#!/usr/bin/env python3
"""Pre-step of the build: brings the Android libraries (AARs) to Maven.

Maven can't use the AndroidX POMs as they come (AARs without <type>aar</type>, multiplatform roots
that lead to their -android variants through Gradle's .module metadata). This script reads the
top-level artifacts in androidlibs.txt, resolves them as Gradle does (the .module file, the POM as
fallback, highest version wins), fetches every file through Maven itself, and writes under
.androidlibs/:
  android-libs.jar  every library's classes (each AAR's classes.jar and libs/*.jar, and the plain
                    jars) merged, given to Maven as one system-scope dependency;
  res/<artifact>/   each AAR's res/ folder, for aapt;
  packages.txt      the library packages, colon-separated, for aapt's --extra-packages.
Run it before mvn; it takes seconds once the files are in the local repository.
`androidlibs.py aapt`, run by Maven, then builds the resources with Debian's aapt: R for the app and
every library package, the resources apk from the test manifest (the app's, with the activities that
the libraries declare: Robolectric reads the apk's manifest) and the test_config.properties that Robolectric reads.
"""
import io
import json
import os
import re
import shutil
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(ROOT, ".androidlibs")
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:  # a qualifier (alpha, beta, rc) sorts below the release
            key.append((0 if p.lower() in ("alpha", "beta", "rc") or p[:1].isalpha() else 1, 0, p))
    key.append((1, 0, ""))
    return key


def path_of(g, a, v, ext, classifier=""):
    name = f"{a}-{v}" + (f"-{classifier}" if classifier else "") + f".{ext}"
    return os.path.join(REPO, *g.split("."), a, v, name)


def fetch(items, optional=False):
    """items: (g, a, v, ext, classifier); fetches the missing ones through Maven in one run.
    Returns the items that the registry doesn't serve (one by one after a failed run)."""
    missing = sorted({i for i in items if not os.path.exists(path_of(*i))})
    if not missing:
        return []
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{e}</type>" + (f"<classifier>{c}</classifier>" if c else "") +
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v, e, c in missing)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>local</groupId><artifactId>fetch</artifactId><version>1</version>"
           f"<dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, "pom.xml"), "w") as f:
            f.write(pom)
        r = subprocess.run(["mvn", "-q", "-B", "dependency:resolve", "-DexcludeTransitive=true"],
                           cwd=tmp, capture_output=True, text=True)
    if r.returncode == 0:
        return []
    if len(missing) > 1:
        return [i for i in missing if fetch([i], optional)]
    if not optional:
        print("not served:", ":".join(missing[0]), file=sys.stderr)
    return missing


class Pom:
    def __init__(self, g, a, v):
        self.root = ET.parse(path_of(g, a, v, "pom")).getroot()
        self.props = {"project.version": v, "project.groupId": g, "version": v}
        self.managed = {}
        self.parent = None
        p = self.root.find(NS + "parent")
        if p is not None:
            self.parent = Pom(p.findtext(NS + "groupId"), p.findtext(NS + "artifactId"), p.findtext(NS + "version"))
            self.props.update(self.parent.props)
            self.managed.update(self.parent.managed)
            self.props["project.version"], self.props["version"] = v, v
        for prop in self.root.find(NS + "properties") or []:
            self.props[prop.tag.replace(NS, "")] = (prop.text or "").strip()
        for d in self.root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
            dg, da, dv = (self.sub(d.findtext(NS + k)) for k in ("groupId", "artifactId", "version"))
            if d.findtext(NS + "scope") == "import":
                fetch([(dg, da, dv, "pom", "")])
                self.managed.update(Pom(dg, da, dv).managed)
            else:
                self.managed[(dg, da)] = dv
        self.gradle = "published-with-gradle-metadata" in open(path_of(g, a, v, "pom")).read()
        self.packaging = self.root.findtext(NS + "packaging") or "jar"

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s or "")
        return s

    def deps(self):
        out = []
        for d in self.root.findall(f"{NS}dependencies/{NS}dependency"):
            if d.findtext(NS + "scope") in ("test", "provided", "system") or d.findtext(NS + "optional") == "true":
                continue
            dg, da = self.sub(d.findtext(NS + "groupId")), self.sub(d.findtext(NS + "artifactId"))
            dv = self.sub(d.findtext(NS + "version")) or self.managed.get((dg, da))
            if dv:
                out.append((dg, da, dv.strip("[]").split(",")[0]))
        return out


def runtime_variant(module):
    best = None
    for var in module.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.category") != "library" or at.get("org.gradle.usage") != "java-runtime":
            continue
        rank = {"androidJvm": 0, "jvm": 2}.get(at.get("org.jetbrains.kotlin.platform.type"), 1)
        if at.get("org.gradle.jvm.environment") == "android":
            rank = 0
        if best is None or rank < best[0]:
            best = (rank, var)
    return best[1] if best else None


def version_of(req):
    return req.get("strictly") or req.get("requires") or req.get("prefers")


class Node:
    """One module at one version: its dependencies, constraints and files."""

    def __init__(self, g, a, v):
        self.deps, self.constraints, self.files, self.redirect = [], [], [], None
        pom = Pom(g, a, v)
        mpath = path_of(g, a, v, "module")
        if pom.gradle and os.path.exists(mpath):
            var = runtime_variant(json.load(open(mpath)))
            if var is None:
                return
            if "available-at" in var:
                at = var["available-at"]
                self.redirect = (at["group"], at["module"], at["version"])
                return
            for d in var.get("dependencies", []):
                if d.get("attributes", {}).get("org.gradle.category") == "platform" or "version" not in d:
                    continue
                self.deps.append((d["group"], d["module"], version_of(d["version"])))
            for d in var.get("dependencyConstraints", []):
                if "version" in d and version_of(d["version"]):
                    self.constraints.append((d["group"], d["module"], version_of(d["version"])))
            for f in var.get("files", []):
                name = f["url"].split("/")[-1]
                stem, ext = name.rsplit(".", 1)
                classifier = stem[len(f"{a}-{v}") + 1:] if stem.startswith(f"{a}-{v}-") else ""
                self.files.append((g, a, v, ext, classifier))
        else:
            self.deps = pom.deps()
            if pom.packaging in ("jar", "aar", "bundle"):
                self.files.append((g, a, v, "aar" if pom.packaging == "aar" else "jar", ""))


def resolve(roots):
    """Gradle's way: every module at the highest version requested of it (a version that the
    registry doesn't serve is passed over for the next highest)."""
    nodes, selected, bad = {}, {}, set()
    for g, a, v in roots:
        selected[(g, a)] = max(selected.get((g, a), v), v, key=vkey)
    while True:
        changed, reached, queue = False, [], list(dict.fromkeys((g, a) for g, a, _ in roots))
        constraints, requested = [], {}
        seen = set(queue) | {(g, a) for g, a, _ in bad if (g, a) not in selected}
        while queue:
            level = {ga: selected[ga] for ga in queue}
            for g, a, v, _, _ in fetch([(g, a, v, "pom", "") for (g, a), v in level.items()]):
                bad.add((g, a, v))
                ok = [w for w in requested.get((g, a), []) if (g, a, w) not in bad]
                if ok:
                    selected[(g, a)] = max(ok, key=vkey)
                else:  # none served: left out, as Gradle would fail; the code doesn't reach it
                    print(f"left out: {g}:{a}", file=sys.stderr)
                    del selected[(g, a)]
                changed = True
            if changed:
                break
            fetch([(*ga, v, "module", "") for ga, v in level.items()
                   if "published-with-gradle-metadata" in open(path_of(*ga, v, "pom")).read()], optional=True)
            nxt = []
            for ga in queue:
                key = (*ga, level[ga])
                if key not in nodes:
                    nodes[key] = Node(*key)
                node = nodes[key]
                reached.append(key)
                edges = node.deps + ([node.redirect] if node.redirect else [])
                for g, a, v in edges:
                    requested.setdefault((g, a), set()).add(v)
                    if (g, a, v) in bad:
                        continue
                    if vkey(v) > vkey(selected.get((g, a), "0")):
                        changed |= (g, a) in selected
                        selected[(g, a)] = v
                    if (g, a) not in seen:
                        seen.add((g, a))
                        nxt.append((g, a))
                constraints += node.constraints
            queue = nxt
        for g, a, v in constraints:
            if (g, a) in seen and (g, a, v) not in bad and vkey(v) > vkey(selected[(g, a)]):
                selected[(g, a)], changed = v, True
        if not changed and not queue:
            return [nodes[k] for k in reached]


def main():
    roots = []
    for line in open(os.path.join(ROOT, "androidlibs.txt")):
        line = line.split("#")[0].strip()
        if line:
            roots.append(tuple(line.split(":")))
    nodes = resolve(roots)
    files = [f for n in nodes for f in n.files]
    fetch(files)
    stamp = "\n".join(sorted(":".join(f) for f in files))
    if os.path.exists(os.path.join(OUT, "stamp.txt")) and open(os.path.join(OUT, "stamp.txt")).read() == stamp:
        return
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(os.path.join(OUT, "res"))
    entries, services, packages = {}, {}, []
    for g, a, v, ext, classifier in files:
        path = path_of(g, a, v, ext, classifier)
        jars = []
        if ext == "aar":
            with zipfile.ZipFile(path) as z:
                names = z.namelist()
                jars = [z.read(n) for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
                if any(n.startswith("res/") and not n.endswith("/") for n in names):
                    res = os.path.join(OUT, "res", f"{g}.{a}")
                    for n in names:  # aapt knows API 29: folders for later APIs stay out
                        version = re.search(r"-v(\d+)/", n)
                        if n.startswith("res/") and not n.endswith("/") and not (version and int(version.group(1)) > 29):
                            target = os.path.join(res, n[4:])
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            data = z.read(n)
                            if n.endswith(".xml"):  # aapt v1 rejects these
                                data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item name="\1" type="id"/>', data)
                                data = re.sub(rb'\s(android:)?lStar="[^"]*"', b"", data)
                                data = re.sub(rb'<item name="(android:)?lStar">[^<]*</item>', b"", data)
                                data = re.sub(rb'<attr name="android:lStar"\s*/>', b"", data)
                            with open(target, "wb") as f:
                                f.write(data)
                    manifest = z.read("AndroidManifest.xml").decode()
                    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        elif ext == "jar":
            jars = [open(path, "rb").read()]
        for data in jars:
            with zipfile.ZipFile(io.BytesIO(data)) as z:
                for n in z.namelist():
                    if n.endswith("/"):
                        continue
                    if n.startswith("META-INF/services/"):
                        services.setdefault(n, []).append(z.read(n))
                    elif n.startswith("META-INF/") and n.endswith(".kotlin_module"):
                        entries[f"META-INF/{g}.{a}.{n[9:].replace('/', '.')}"] = z.read(n)
                    elif n.startswith("META-INF/") and n.upper().endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF")):
                        continue
                    elif n not in entries:
                        entries[n] = z.read(n)
    with zipfile.ZipFile(os.path.join(OUT, "android-libs.jar"), "w", zipfile.ZIP_DEFLATED) as z:
        for n, data in entries.items():
            z.writestr(n, data)
        for n, parts in services.items():
            z.writestr(n, b"\n".join(p.rstrip(b"\n") for p in parts) + b"\n")
    with open(os.path.join(OUT, "packages.txt"), "w") as f:
        f.write(":".join(dict.fromkeys(packages)))
    with open(os.path.join(OUT, "stamp.txt"), "w") as f:
        f.write(stamp)


def aapt():
    target = os.path.join(ROOT, "target")
    gen, apk = os.path.join(target, "generated-sources", "aapt"), os.path.join(target, "resources.apk")
    os.makedirs(gen, exist_ok=True)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    libs = sorted(os.path.join(OUT, "res", d) for d in os.listdir(os.path.join(OUT, "res")))
    activities = ""
    for g, a, v, ext, classifier in (line.split(":") for line in open(os.path.join(OUT, "stamp.txt")).read().split()):
        if ext == "aar":
            with zipfile.ZipFile(path_of(g, a, v, ext, classifier)) as z:
                activities += "".join(re.findall(r"<activity\b(?:[^>]*/>|.*?</activity>)", z.read("AndroidManifest.xml").decode(), re.S))
    merged = os.path.join(target, "test-manifest", "AndroidManifest.xml")
    os.makedirs(os.path.dirname(merged), exist_ok=True)
    with open(merged, "w") as f:
        f.write(open(manifest).read().replace("</application>", activities + "</application>"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "-M", merged, "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in libs:
        cmd += ["-S", d]
    cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk",
            "--extra-packages", open(os.path.join(OUT, "packages.txt")).read(), "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write(f"android_merged_manifest={merged}\nandroid_resource_apk={apk}\n"
                "android_custom_package=com.zalrirel.jetpackperseotv\n")


if __name__ == "__main__":
    aapt() if sys.argv[1:] == ["aapt"] else main()
